/*
 * Holds the plugin's boolean settings in process-wide singletons, filled from the plugin's config
 * file. load adds false defaults for every key, writes any missing ones back to disk, reads all
 * keys into the properties and only then marks the object ready. Every getter calls
 * assertInitialized, so reading a value before load throws IllegalStateException. reload rereads
 * the file into the same properties and leaves the ready flag as it was.
 */
package dev.paged.letsexpand

import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.plugin.Plugin

object Config {

    /**
     * Set only at the end of load; reload never sets it, so a reload before load still leaves
     * every getter throwing.
     */
    private var initialized = false

    var debug = false
        get() {
            assertInitialized()
            return field
        }

    @Synchronized fun assertInitialized() {
        if(!initialized) throw IllegalStateException("Config access prior to initialization!")
    }

    @Synchronized
    fun load(plugin: Plugin) {
        val config = plugin.config
        config.addDefault("debug",false)
        config.addDefault("hook.coreprotect.spawn_egg",false)
        config.addDefault("hook.huskhomes.new_home",false)
        config.addDefault("hook.huskhomes.edit_home",false)
        config.addDefault("hook.huskhomes.back",false)
        // copyDefaults makes the added defaults part of the saved file, so saveConfig writes any
        // missing key with the value false.
        config.options().copyDefaults(true)
        plugin.saveConfig()
        loadConfig(config)
        // Set after loadConfig; since assertInitialized takes the same lock as load, a getter on
        // another thread waits until every value has been read.
        initialized = true
    }

    @Synchronized
    fun reload(plugin: Plugin) {
        plugin.reloadConfig()
        loadConfig(plugin.config)
    }

    @Synchronized
    private fun loadConfig(config:FileConfiguration){
        // The setters have no check, which lets loadConfig fill the values before the ready flag
        // is set.
        debug = config.getBoolean("debug")
        Hook.CoreProtect.spawnEgg = config.getBoolean("hook.coreprotect.spawn_egg")
        Hook.HuskHomes.newHome = config.getBoolean("hook.huskhomes.new_home")
        Hook.HuskHomes.editHome = config.getBoolean("hook.huskhomes.edit_home")
        Hook.HuskHomes.back = config.getBoolean("hook.huskhomes.back")
    }

    object Hook {
        object CoreProtect {
            var spawnEgg = false
                get() {
                    assertInitialized()
                    return field
                }
        }
        object HuskHomes {
            var newHome = false
                get() {
                    assertInitialized()
                    return field
                }
            var editHome = false
                get() {
                    assertInitialized()
                    return field
                }
            var back = false
                get() {
                    assertInitialized()
                    return field
                }
        }
    }
}
