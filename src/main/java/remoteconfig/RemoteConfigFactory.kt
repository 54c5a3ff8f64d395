package remoteconfig

/** Makes remote configurations. */
object RemoteConfigFactory {
    /** The configuration used until the server sends one: app enabled, remote logging off. */
    @JvmStatic
    fun defaultConfig(): RemoteConfig = RemoteConfig()
}
