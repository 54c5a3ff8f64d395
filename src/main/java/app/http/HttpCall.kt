package app.http

/** One HTTP request that is sent once. */
interface HttpCall
