package androidx.compose.material3

/** The source of a ripple's color, read when the ripple is drawn. */
class b_2
