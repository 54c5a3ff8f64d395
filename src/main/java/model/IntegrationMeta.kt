package model

/**
 * A framework the SDK runs inside, such as react_native, with its plugin version.
 */
data class IntegrationMeta(val type: String, val version: String)
