package request

/** The request a [app.util.ValueAccessor] reads a value from. */
class RequestContext
