/*
 * Declares a class with no members, state or behaviour, only its default constructor.
 */
package dev.paged.letsexpand.expands.husk.sync

class HuskSyncMain
