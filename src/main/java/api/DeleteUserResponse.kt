package api

/** The server's answer to a delete-user request. */
class DeleteUserResponse(val success: Boolean, val message: String, val code: Int) {
    override fun toString(): String = "DeleteUserResponse(success=$success, message=$message, code=$code)"
}
