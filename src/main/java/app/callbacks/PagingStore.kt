package app.callbacks

/** The paged data that ClearLambda is made for; the lambda keeps it as its owner. */
class PagingStore
