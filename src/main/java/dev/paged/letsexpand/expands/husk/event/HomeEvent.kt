/*
 * Applies per-world permissions to creating and editing homes. Both handlers build
 * huskhomes.home.<world> from the relevant world and return early if the acting player holds it,
 * the wildcard or the bypass node. Otherwise they warn the player and cancel the event. Both
 * handlers check the same nodes, so one grant covers /sethome and /edithome in a world.
 */
package dev.paged.letsexpand.expands.husk.event

import dev.paged.letsexpand.Config
import dev.paged.letsexpand.Log
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.william278.huskhomes.event.HomeCreateEvent
import net.william278.huskhomes.event.HomeEditEvent
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class HomeEvent : Listener {
    @EventHandler
    fun onCreateHome(e: HomeCreateEvent) {
        val world = e.position.world.name
        val permission = "huskhomes.home.$world"
        val player = e.creator
        // Returning early leaves the event untouched; for example, creating a home in "world"
        // needs huskhomes.home.world.
        if (player.hasPermission("huskhomes.home.*")
            || player.hasPermission("huskhomes.expand.bypass")
            || player.hasPermission(permission)
        ) return
        if (Config.debug) {
            // The log names the home's owner, while the check above uses the creator.
            Log.info("Player " + e.owner.username + " is trying to use sethome in world " + world)
        }
        player.sendMessage(
            Component.text(
                "You are using /sethome in world $world without authorization", NamedTextColor.RED
            )
        )
        e.isCancelled = true
    }

    @EventHandler
    fun onEditHome(e: HomeEditEvent) {
        // The world comes from the home stored on the event, and the acting player is the editor.
        val world = e.home.world.name
        val permission = "huskhomes.home.$world"
        val player = e.editor
        if (player.hasPermission("huskhomes.home.*")
            || player.hasPermission("huskhomes.expand.bypass")
            || player.hasPermission(permission)
        ) return
        if (Config.debug) {
            Log.info("Player " + e.home.owner.username + " is trying to use edithome in world " + world)
        }
        player.sendMessage(
            Component.text(
                "You are using /edithome in world $world without authorization", NamedTextColor.RED
            )
        )
        e.isCancelled = true
    }
}
