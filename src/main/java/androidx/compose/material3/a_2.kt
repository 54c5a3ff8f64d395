package androidx.compose.material3

/** The source of a ripple's alpha values, read when the ripple is drawn. */
class a_2
