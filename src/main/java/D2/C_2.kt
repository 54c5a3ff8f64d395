package D2

import w2.a0_2
import z2.d_2

/** Tells a video-size listener the new size [a]. */
class C_2(@JvmField val a: a0_2) : d_2<d_2<a0_2>> {
    override fun accept(value: d_2<a0_2>) {
        value.accept(a)
    }
}
