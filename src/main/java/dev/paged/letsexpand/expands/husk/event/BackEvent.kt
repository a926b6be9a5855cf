/*
 * Limits HuskHomes back-teleports by world. onTeleportBack reads the world of the player's last
 * position and builds a per-world permission node from it. Unless the executor holds the wildcard,
 * bypass or world node, it sends a red chat message and cancels the event.
 */
package dev.paged.letsexpand.expands.husk.event

import dev.paged.letsexpand.Config
import dev.paged.letsexpand.Log
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.william278.huskhomes.event.TeleportBackEvent
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class BackEvent : Listener {
    @EventHandler
    fun onTeleportBack(e: TeleportBackEvent) {
        val world = e.lastPosition.world.name
        // A null world name skips every check, so the teleport goes ahead unchanged.
        if (world != null) {
            val permission = "huskhomes.back.$world"
            val player = e.teleport.executor
            // Any one of the three nodes is enough; for world "nether" the per-world node checked
            // is huskhomes.back.nether.
            if (!player.hasPermission("huskhomes.back.*")
                && !player.hasPermission("huskhomes.expand.bypass")
                && !player.hasPermission(permission)
            ) {
                if (Config.debug) {
                    Log.info("Player " + player.username + " is trying to use back in world " + world)
                }
                player.sendMessage(
                    Component.text(
                        "You are using /back in world $world without authorization", NamedTextColor.RED
                    )
                )
                e.isCancelled = true
            }
        }
    }
}
