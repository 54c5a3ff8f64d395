package N8

/** What a named binding points at. */
interface b_2
