// Stand-in for the Minecraft server's start: loads the named stand-in plugins and LetsExpand, enables them,
// then fires the event of each player action typed on standard input, a line each.
package server

import net.coreprotect.CoreProtect
import net.william278.huskhomes.HuskHomes
import net.william278.huskhomes.OnlineUser
import net.william278.huskhomes.Teleport
import net.william278.huskhomes.event.HomeCreateEvent
import net.william278.huskhomes.event.HomeEditEvent
import net.william278.huskhomes.event.TeleportBackEvent
import net.william278.huskhomes.position.Home
import net.william278.huskhomes.position.Position
import net.william278.huskhomes.position.World
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File

const val USAGE = """commands:
  perm <player> <node>
  sethome <player> <world>
  edithome <player> <world>
  back <player> <world>
  click <player> <main-hand item> <off-hand item> [<world> <x> <y> <z>]"""

fun startServer(folder: File, installed: List<String>): Server {
    val server = Server(folder)
    for (name in installed) server.load(if (name == "CoreProtect") CoreProtect() else HuskHomes(), name)
    val description = Yaml().load<Map<String, Any>>(Server::class.java.getResourceAsStream("/plugin.yml"))
    val plugin = Class.forName(description["main"] as String).getDeclaredConstructor().newInstance()
    server.load(plugin as JavaPlugin, description["name"] as String)
    // Plugins are enabled in load order, with the plugin.yml one last; Bukkit orders them by their
    // declared dependencies instead.
    server.pluginManager.plugins.values.forEach { it.onEnable() }
    return server
}

class Console(private val server: Server) {
    private val users = mutableMapOf<String, OnlineUser>()

    fun type(line: String) {
        val words = line.trim().split(Regex("\\s+"))
        try {
            val user = users.getOrPut(words[1]) { OnlineUser(Player(words[1])) }
            val event = when (words[0]) {
                "perm" -> {
                    user.permissions += words[2]
                    return
                }
                "sethome" -> HomeCreateEvent(user, user, Position(World(words[2])))
                "edithome" -> HomeEditEvent(Home(World(words[2]), user), user)
                "back" -> Position(World(words[2])).let { TeleportBackEvent(it, Teleport(user, it)) }
                "click" -> {
                    user.player.inventory.itemInMainHand = ItemStack(Material.valueOf(words[2]))
                    user.player.inventory.itemInOffHand = ItemStack(Material.valueOf(words[3]))
                    val block = if (words.size > 4) {
                        Block(Location(org.bukkit.World(words[4]), words[5].toInt(), words[6].toInt(), words[7].toInt()))
                    } else null
                    PlayerInteractEvent(user.player, if (block == null) Action.RIGHT_CLICK_AIR else Action.RIGHT_CLICK_BLOCK, block)
                }
                else -> throw IllegalArgumentException(words[0])
            }
            server.pluginManager.callEvent(event)
            println(if ((event as Cancellable).isCancelled) "cancelled" else "allowed")
        } catch (e: RuntimeException) {
            println(USAGE)
        }
    }
}

fun main(args: Array<String>) {
    val server = startServer(File("."), args.asList())
    generateSequence(::readLine).forEach(Console(server)::type)
    // Plugins are disabled here in load order, whereas Bukkit disables them in reverse.
    server.pluginManager.plugins.values.forEach { it.onDisable() }
}
