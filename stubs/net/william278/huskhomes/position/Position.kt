// Stand-in for HuskHomes' positions, homes and worlds.
package net.william278.huskhomes.position

import net.william278.huskhomes.OnlineUser
import net.william278.huskhomes.Target

class World(val name: String)

/**
 * Only a world here; HuskHomes positions also carry coordinates.
 */
open class Position(val world: World) : Target

class Home(world: World, val owner: OnlineUser) : Position(world)
