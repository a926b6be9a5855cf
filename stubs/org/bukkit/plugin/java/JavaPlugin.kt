// Stand-in for the Bukkit API's JavaPlugin: its config.yml lives in plugins/<name>/ under the server's folder.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.plugin.Plugin
import java.io.File

open class JavaPlugin : Plugin {
    lateinit var server: Server
    lateinit var name: String
    private var configuration: FileConfiguration? = null

    override val config: FileConfiguration
        get() = configuration ?: FileConfiguration(File(server.folder, "plugins/$name/config.yml")).also { configuration = it }

    override fun saveConfig() = config.save()

    override fun reloadConfig() {
        // Reread on next access, unlike Bukkit, which rereads at once.
        configuration = null
    }

    override fun onEnable() {}

    override fun onDisable() {}
}
