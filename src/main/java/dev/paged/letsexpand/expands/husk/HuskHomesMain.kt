/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package dev.paged.letsexpand.expands.husk

class HuskHomesMain
