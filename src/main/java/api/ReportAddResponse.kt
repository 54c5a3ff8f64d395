package api

/** The outcome of a report-add call; the no-argument form is a success (status 200). */
class ReportAddResponse(val statusCode: Int, val message: String, val isSuccess: Boolean) {
    constructor() : this(200, "", true)

    override fun toString(): String = "ReportAddResponse(statusCode=$statusCode, message='$message', isSuccess=$isSuccess)"
}
