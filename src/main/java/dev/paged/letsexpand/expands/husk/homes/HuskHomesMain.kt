/*
 * Declares an empty HuskHomesMain class with no members or behaviour.
 */
package dev.paged.letsexpand.expands.husk.homes

class HuskHomesMain
