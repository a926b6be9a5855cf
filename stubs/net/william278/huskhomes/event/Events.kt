// Stand-in for HuskHomes' events, which HuskHomes fires before it acts and skips when they are cancelled.
package net.william278.huskhomes.event

import net.william278.huskhomes.OnlineUser
import net.william278.huskhomes.Teleport
import net.william278.huskhomes.TeleportRequest
import net.william278.huskhomes.position.Home
import net.william278.huskhomes.position.Position
import org.bukkit.event.Cancellable
import org.bukkit.event.Event

abstract class HuskHomesEvent : Event(), Cancellable {
    override var isCancelled = false
}

class HomeCreateEvent(val owner: OnlineUser, val creator: OnlineUser, val position: Position) : HuskHomesEvent()

class HomeEditEvent(val home: Home, val editor: OnlineUser) : HuskHomesEvent()

class TeleportBackEvent(val lastPosition: Position, val teleport: Teleport) : HuskHomesEvent()

class SendTeleportRequestEvent(val request: TeleportRequest, val sender: OnlineUser) : HuskHomesEvent()

class TeleportEvent(val teleport: Teleport) : HuskHomesEvent()
