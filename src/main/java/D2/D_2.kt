package D2

/** Hears the player's renderers on behalf of player [d]. */
class D_2(@JvmField val d: G_2)
