package app.inapp4

/** What owns an image loader. */
interface LoaderOwner
