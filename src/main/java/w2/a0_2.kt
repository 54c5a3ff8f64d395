package w2

/** A video's size, as the player tells its listeners of it. */
class a0_2
