package db

/** A repository made of its database side [a] and its network side [b]. */
class Q_2(@JvmField val a: f0_2, @JvmField val b: g0_2)
