package calls

/** An HTTP call, sent once. */
interface HttpCall
