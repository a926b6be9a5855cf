// Stand-in for the Bukkit API's click actions.
package org.bukkit.event.block

enum class Action { RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR }
