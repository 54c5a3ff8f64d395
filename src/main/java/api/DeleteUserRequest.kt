package api

import org.json.JSONObject

/** A delete-user request: the instance's default request parameters and the payload. */
class DeleteUserRequest(val baseRequest: JSONObject, val payload: DeleteUserPayload)
