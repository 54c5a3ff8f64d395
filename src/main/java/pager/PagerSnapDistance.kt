package pager

/** How far a fling may move a pager: one page at most. */
class PagerSnapDistance
