package config

/** The client's side of a [WorkConfig]: the value the platform reported ([PlatformConfigHelper]). */
class ClientConfig(val platformValue: Int)
