package common

/** A value whose [kind] says what it stands for. */
class Variant(val kind: Int)
