package api

import kotlinx.serialization.Serializable

/**
 * Asks the data center which authorities (hosts) the instance [instanceId] may send its requests
 * to, leaving out [blockedAuthorities]; [offset] is the device time zone's offset in milliseconds
 * at [timeMillis].
 */
@Serializable
class AuthorityRequest(
    val instanceId: String,
    val dataCenter: String,
    val blockedAuthorities: List<String>,
    val timeMillis: Long,
    val offset: Int,
)
