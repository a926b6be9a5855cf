// Stand-in for the Bukkit API's server (the Minecraft server): its folder, its console log and its plugins.
package org.bukkit

import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

class Server(val folder: File) {
    val logger: Logger = Logger.getAnonymousLogger().apply {
        useParentHandlers = false
        addHandler(object : Handler() {
            override fun publish(record: LogRecord) = println("[${record.level}] ${record.message}")
            override fun flush() {}
            override fun close() {}
        })
    }
    val pluginManager = PluginManager()

    fun load(plugin: JavaPlugin, name: String) {
        plugin.server = this
        plugin.name = name
        pluginManager.plugins[name] = plugin
    }
}

class World(val name: String)

/**
 * Coordinates are Ints here, where Bukkit's Location holds doubles, so they print as "1 64 -2".
 */
class Location(val world: World, val x: Int, val y: Int, val z: Int)

enum class Material { AIR, DIAMOND, PIG_SPAWN_EGG, COW_SPAWN_EGG, ZOMBIE_SPAWN_EGG }
