package app.adapter

/** One item of an [IndexedSource]. */
interface IndexedItem
