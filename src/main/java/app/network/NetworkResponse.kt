package app.network

/** What a network call gave back: an [HttpSuccess] or a [FailureResponse]. */
interface NetworkResponse
