// Stand-in for the Bukkit API's items and a player's inventory.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.inventory.meta.SpawnEggMeta

class ItemStack(val type: Material) {
    /**
     * Bukkit's ItemStack(type) gives amount 1 even for AIR.
     */
    val amount = if (type == Material.AIR) 0 else 1
    val itemMeta: ItemMeta?
        get() = when {
            type == Material.AIR -> null
            type.name.endsWith("_SPAWN_EGG") -> SpawnEggMeta()
            else -> ItemMeta()
        }
}

class PlayerInventory {
    var itemInMainHand = ItemStack(Material.AIR)
    var itemInOffHand = ItemStack(Material.AIR)
}
