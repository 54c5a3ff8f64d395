package model

import kotlinx.serialization.Serializable

/**
 * A framework the SDK runs inside, such as react_native, with its plugin version.
 */
@Serializable
data class IntegrationMeta(val type: String, val version: String)
