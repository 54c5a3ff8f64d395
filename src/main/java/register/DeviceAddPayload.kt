package register

import org.json.JSONObject

/**
 * The body of a device registration: the device's attributes, the account meta of the call (its
 * batch id, request time, device preferences and integrations) and the device's query params.
 */
class DeviceAddPayload(val deviceAttributes: JSONObject, val accountMeta: Any, val queryParams: JSONObject)
