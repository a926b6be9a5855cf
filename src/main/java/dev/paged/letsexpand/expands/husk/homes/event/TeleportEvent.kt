/*
 * Two listeners that gate HuskHomes teleports by world. A teleport request is checked against the
 * world the requester stands in and needs huskhomes.teleport.<world>. Other teleports are checked
 * against the target's world and need huskhomes.home.<world>. Each handler first returns for its
 * own wildcard or bypass node, logs when debug is on, and cancels the event with a red message
 * when the world permission is missing.
 */
package dev.paged.letsexpand.expands.husk.homes.event

import dev.paged.letsexpand.Config
import dev.paged.letsexpand.Log
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.william278.huskhomes.event.SendTeleportRequestEvent
import net.william278.huskhomes.position.Home
import net.william278.huskhomes.position.Position
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class TeleportEvent : Listener {

    @EventHandler
    fun onSendTeleportRequest(e: SendTeleportRequestEvent) {
        // The world comes from the requester's own position, not from the player being asked.
        val world = e.request.requesterPosition.world.name
        val player = e.sender
        val permission = "huskhomes.teleport.$world"
        // The bypass node here is huskhomes.bypass, not the huskhomes.expand.bypass the other
        // listeners check.
        if (player.hasPermission("huskhomes.teleport.*")
            || player.hasPermission("huskhomes.bypass")
        ) return
        // The log runs for everyone past the bypass check, even when the world permission below
        // lets them through.
        if(Config.debug) Log.info("Player "+player.username+" is trying to send a teleport request in world $world")
        if (!player.hasPermission(permission)) {
            player.sendMessage(
                Component.text("You sent an unauthorized transfer request to an object in world $world", NamedTextColor.RED)
            )
            e.isCancelled = true
        }
    }

    @EventHandler
    fun onTeleportEvent(e: net.william278.huskhomes.event.TeleportEvent) {
        // 提取 Target（Home 或者 Position）
        val target = e.teleport.target
        val player = e.teleport.executor

        // Targets that are neither a Home nor a Position return here, so their teleport is never
        // cancelled.
        val world = when (target) {
            is Home -> target.world.name
            is Position -> target.world.name
            else -> return  // 不是期望的 Target 类型
        }

        // This checks huskhomes.home.* and huskhomes.bypass_expand, and below the same
        // huskhomes.home.<world> node that sethome and edithome use.
        if (player.hasPermission("huskhomes.home.*")
            || player.hasPermission("huskhomes.bypass_expand")
        ) return

        val permission = "huskhomes.home.$world"
        if(Config.debug) Log.info("Player "+player.username+" is trying to use home in world $world")
        if (!player.hasPermission(permission)) {
            player.sendMessage(
                Component.text("You are using /home in world $world without authorization", NamedTextColor.RED)
            )
            e.isCancelled = true
        }
    }

}
