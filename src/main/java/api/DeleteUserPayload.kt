package api

import org.json.JSONObject

/**
 * What a delete-user request identifies the user by: [appId] is the user's unique id on this
 * device, [requestId] the hash the request is sent under, [queryParams] the device attributes.
 */
class DeleteUserPayload(val appId: String, val requestId: String, val queryParams: JSONObject)
