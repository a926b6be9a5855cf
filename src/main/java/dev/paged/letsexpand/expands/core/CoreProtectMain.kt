/*
 * Shared holder for the CoreProtect API; stays null unless LetsExpand stores a checked instance.
 */
package dev.paged.letsexpand.expands.core

import net.coreprotect.CoreProtectAPI

object CoreProtectMain {
    var api:CoreProtectAPI? = null
}
