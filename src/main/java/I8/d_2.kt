package I8

/** Describes a named binding. */
interface d_2
