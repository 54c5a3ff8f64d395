package app.inapp4

/** Creates and reads the batches of data points the SDK sends. */
class BatchHelper
