// Stand-in for the Bukkit API's YAML configuration file, with nested sections addressed as "a.b.c".
package org.bukkit.configuration.file

import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml
import java.io.File

class FileConfiguration(private val file: File) {
    private val values: MutableMap<String, Any?> = if (file.exists()) Yaml().load(file.readText()) ?: linkedMapOf() else linkedMapOf()
    private val defaults = linkedMapOf<String, Any>()
    private val options = Options()

    class Options {
        var copyDefaults = false
        fun copyDefaults(value: Boolean) = apply { copyDefaults = value }
    }

    fun options() = options

    fun addDefault(path: String, value: Any) {
        defaults[path] = value
    }

    /**
     * A value that is present but not a Boolean gives false here, where Bukkit's getBoolean falls
     * back to the default's value.
     */
    fun getBoolean(path: String) = (get(path) ?: defaults[path]) as? Boolean ?: false

    private fun get(path: String) = path.split('.').fold<String, Any?>(values) { node, key -> (node as? Map<*, *>)?.get(key) }

    @Suppress("UNCHECKED_CAST")
    fun save() {
        if (options.copyDefaults) for ((path, value) in defaults) {
            if (get(path) != null) continue
            val keys = path.split('.')
            val section = keys.dropLast(1).fold(values) { node, key -> node.getOrPut(key) { linkedMapOf<String, Any?>() } as MutableMap<String, Any?> }
            section[keys.last()] = value
        }
        file.parentFile.mkdirs()
        file.writeText(Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(values))
    }
}
