package saveable

/** Keeps the saveable state of the content shown under each key, also while it is not shown. */
interface StateHolder
