package source

/** A source of data that can be followed; [id] names it. */
class SourceHandle(val id: String)
