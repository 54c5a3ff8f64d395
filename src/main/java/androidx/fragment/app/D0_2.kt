package androidx.fragment.app

/** A fragment taking part in a transition: [c] is the fragment. */
class D0_2(@JvmField val c: Fragment)
