package payload

import kotlinx.serialization.Serializable

/** A payload that names the instance it is for. */
@Serializable
data class PushPayload(val accountMeta: InstanceMeta) {
    val instanceMeta: InstanceMeta
        get() = accountMeta

    @Serializable
    data class InstanceMeta(val appId: String) {
        val instanceId: String
            get() = appId
    }
}
