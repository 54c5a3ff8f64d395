package L6

/** The registry of view types an adapter's delegates were registered in. */
class j_2
