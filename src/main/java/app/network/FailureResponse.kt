package app.network

/** A network call's outcome when the server answered with an error or the call failed. */
interface FailureResponse : NetworkResponse
