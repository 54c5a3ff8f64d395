package apiresults

/** The outcome of one LINE API call, whatever its data type. */
typealias ApiResponse = app.api.ApiResult<*>
