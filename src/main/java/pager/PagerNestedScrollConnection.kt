package pager

/** Hands the scroll a pager's pages leave over to the pager's [state]. */
class PagerNestedScrollConnection(@JvmField val state: PagerController)
