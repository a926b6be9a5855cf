// Stand-in for the HuskHomes plugin: the plugin itself, its online player, teleports and teleport requests.
package net.william278.huskhomes

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import net.william278.huskhomes.position.Position
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

class HuskHomes : JavaPlugin()

class OnlineUser(val player: Player) {
    val username get() = player.name
    val permissions = mutableSetOf<String>()

    fun hasPermission(node: String) = node in permissions

    /**
     * Prints the plain text with the name to standard output, not to the player's chat.
     */
    fun sendMessage(message: Component) = println("[$username] " + PlainTextComponentSerializer.plainText().serialize(message))
}

interface Target

class Teleport(val executor: OnlineUser, val target: Target)

class TeleportRequest(val requesterPosition: Position)
