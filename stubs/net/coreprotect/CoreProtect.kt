// Stand-in for the CoreProtect plugin and its API: a logged interaction is written to the server's log.
package net.coreprotect

import org.bukkit.Location
import org.bukkit.plugin.java.JavaPlugin

class CoreProtect : JavaPlugin() {
    fun getAPI() = CoreProtectAPI(this)
}

class CoreProtectAPI(private val plugin: CoreProtect) {
    val isEnabled = true

    fun APIVersion() = 10

    fun logInteraction(user: String, location: Location): Boolean {
        // This only logs a line, unlike CoreProtect, which records the interaction in its
        // database.
        plugin.server.logger.info("CoreProtect: $user interacted at ${location.world.name} ${location.x} ${location.y} ${location.z}")
        return true
    }
}
