package M2

/** Names a period of media: its period id [a], and the ad group it plays, -1 for content. */
class A_2(@JvmField val a: Any, @JvmField val adGroupIndex: Int = -1) {
    /** True when the period plays an ad. */
    fun b(): Boolean = adGroupIndex != -1
}
