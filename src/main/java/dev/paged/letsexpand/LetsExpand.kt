/*
 * Plugin entry point that wires the optional HuskHomes and CoreProtect listeners at startup.
 * onEnable first points Log at the server logger and loads Config, which must happen before any
 * Config getter is read. It then registers each HuskHomes listener only when that plugin is
 * present and its config switch is on. It registers the spawn egg listener only when
 * setCoreProtect has stored a usable API in CoreProtectMain.
 */
package dev.paged.letsexpand

import dev.paged.letsexpand.expands.core.CoreProtectMain
import dev.paged.letsexpand.expands.core.event.SpawnEggEvent
import dev.paged.letsexpand.expands.husk.homes.event.BackEvent
import dev.paged.letsexpand.expands.husk.homes.event.EditHomeEvent
import dev.paged.letsexpand.expands.husk.homes.event.HomeCreateEvent
import net.coreprotect.CoreProtect
import org.bukkit.plugin.java.JavaPlugin

class LetsExpand : JavaPlugin() {

    override fun onEnable() {
        //初始化utils
        Log.set(server.logger)
        // Must come before the Config.Hook reads below, because their getters throw until load has
        // run.
        Config.load(this)

        //HuskHomes
        //注册事件
        if(server.pluginManager.getPlugin("HuskHomes")!=null) {
            Log.info("HuskHomes is hooked")
            if(Config.Hook.HuskHomes.newHome){
                server.pluginManager.registerEvents(HomeCreateEvent(),this)
            }
            if(Config.Hook.HuskHomes.editHome){
                server.pluginManager.registerEvents(EditHomeEvent(),this)
            }
            if(Config.Hook.HuskHomes.back){
                server.pluginManager.registerEvents(BackEvent(),this)
            }
        }else{
            Log.warn("HuskHomes not found, not hooked")
        }

        // Must run before the null check below, which only reads the api field this call sets.
        setCoreProtect()
        //Core Protect
        if(CoreProtectMain.api!=null){
            //注册生物蛋事件
            Log.info("CoreProtect is hooked")
            if(Config.Hook.CoreProtect.spawnEgg) server.pluginManager.registerEvents(SpawnEggEvent(),this)
        }else{
            Log.warn("CoreProtect not found, not hooked")
        }
    }

    override fun onDisable() {
    }

    /**
     * Leaves CoreProtectMain.api null unless the named plugin is a CoreProtect instance whose API
     * is enabled and reports a version of at least 9, so null means not hooked.
     */
    private fun setCoreProtect(){
        val plugin = server.pluginManager.getPlugin("CoreProtect")
        if(plugin is CoreProtect){
            val coreProtect = plugin.getAPI()
            if (!coreProtect.isEnabled) return
            if (coreProtect.APIVersion() < 9) return
            CoreProtectMain.api = coreProtect
        }
    }
}
