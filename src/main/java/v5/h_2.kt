package v5

/** The options of one load. */
class h_2
