// Stand-in for the Bukkit API's item metadata.
package org.bukkit.inventory.meta

open class ItemMeta

class SpawnEggMeta : ItemMeta()
