// Stand-in for the Bukkit API's event of a player's click.
package org.bukkit.event.player

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.block.Action

class PlayerInteractEvent(val player: Player, val action: Action, val clickedBlock: Block?) : Event(), Cancellable {
    override var isCancelled = false
}
