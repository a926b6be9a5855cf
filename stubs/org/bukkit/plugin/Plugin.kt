// Stand-in for the Bukkit API's plugins and the server's plugin manager, which hands events to listeners.
package org.bukkit.plugin

import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import java.lang.reflect.Method

interface Plugin {
    val config: FileConfiguration
    fun saveConfig()
    fun reloadConfig()
    fun onEnable()
    fun onDisable()
}

class PluginManager {
    val plugins = linkedMapOf<String, Plugin>()
    private val handlers = mutableListOf<Pair<Listener, Method>>()

    fun getPlugin(name: String) = plugins[name]

    fun registerEvents(listener: Listener, plugin: Plugin) {
        // Only public methods are scanned and the plugin argument is ignored; Bukkit also finds a
        // listener's non-public handlers.
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }
            .forEach { handlers += listener to it }
    }

    fun callEvent(event: Event) {
        for ((listener, method) in handlers) {
            if (method.parameterTypes[0] != event.javaClass) continue
            if (method.getAnnotation(EventHandler::class.java).ignoreCancelled && (event as? Cancellable)?.isCancelled == true) continue
            method.invoke(listener, event)
        }
    }
}
