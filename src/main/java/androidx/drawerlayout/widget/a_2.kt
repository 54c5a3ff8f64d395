package androidx.drawerlayout.widget

/** Holds the coroutine context ([d]) a data source's reads run on. */
class a_2(@JvmField val d: Any?)
