package foundation

/** The axis a list or pager scrolls along. */
enum class ScrollOrientation { Vertical, Horizontal }
