package F2

import a0.n_2

/** A text renderer: [F1] hands its cues on. */
class D_2(@JvmField val F1: n_2)
