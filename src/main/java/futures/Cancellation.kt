package futures

/** The value a cancelled future holds; [cause] says why, when known. */
class Cancellation(val cause: Throwable?)
