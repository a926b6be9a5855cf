/*
 * Cancels HuskHomes home creation when the creator lacks huskhomes.home.<world> for the new
 * position's world. Holders of the huskhomes.home.* wildcard or huskhomes.expand.bypass always
 * pass. A refused creator is told why in red.
 */
package dev.paged.letsexpand.expands.husk.homes.event

import dev.paged.letsexpand.Config
import dev.paged.letsexpand.Log
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class HomeCreateEvent : Listener {
    @EventHandler
    fun onCreateHome(e: net.william278.huskhomes.event.HomeCreateEvent) {
        val world = e.position.world.name
        val permission = "huskhomes.home.$world"
        val player = e.creator
        if (player.hasPermission("huskhomes.home.*")
            || player.hasPermission("huskhomes.expand.bypass")
            || player.hasPermission(permission)
        ) return
        // The debug line names the owner, who can differ from the creator whose permissions were
        // checked.
        if(Config.debug) Log.info("Player "+e.owner.username+" is trying to use sethome in world $world")
        player.sendMessage(
            Component.text("You are using /sethome in world $world without authorization", NamedTextColor.RED)
        )
        e.isCancelled = true
    }
}
