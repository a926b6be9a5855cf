// Stand-in for the Bukkit API's events and listeners.
package org.bukkit.event

abstract class Event

interface Listener

interface Cancellable {
    var isCancelled: Boolean
}

@Target(AnnotationTarget.FUNCTION)
annotation class EventHandler(val ignoreCancelled: Boolean = false)
