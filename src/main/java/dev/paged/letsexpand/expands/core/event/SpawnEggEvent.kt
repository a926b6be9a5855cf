/*
 * Records a CoreProtect interaction when a player right-clicks a block while holding a spawn egg.
 * The main hand is checked first, and the off hand is checked only when the main hand is empty.
 */
package dev.paged.letsexpand.expands.core.event

import dev.paged.letsexpand.expands.core.CoreProtectMain
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.meta.SpawnEggMeta

class SpawnEggEvent : Listener {
    @EventHandler(ignoreCancelled = true)
    fun onSpawnInteract(e: PlayerInteractEvent) {
        val player = e.player
        val block = e.clickedBlock
        // Only block right-clicks get past this line; the let below still skips a null clicked
        // block.
        if (e.action != Action.RIGHT_CLICK_BLOCK) return
        block?.let { b ->
            var item = player.inventory.itemInMainHand
            if (item.amount == 0) {
                item = player.inventory.itemInOffHand
                if (item.amount == 0) return
            }
            if(item.itemMeta is SpawnEggMeta){
                // The user string is # plus the player name, a dash and the material name, e.g.
                // #name-COW_SPAWN_EGG; the safe call skips logging when no API is stored.
                CoreProtectMain.api?.logInteraction("#" + e.player.name + "-" + item.type.name, b.location)
            }
        }
    }
}
