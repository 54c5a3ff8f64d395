package c2

/** Names a preferences data store; [a] is its name. */
class a_2(@JvmField val a: String)
