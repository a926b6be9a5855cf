// Stand-in for the Bukkit API's player.
package org.bukkit.entity

import org.bukkit.inventory.PlayerInventory

class Player(val name: String) {
    val inventory = PlayerInventory()
}
