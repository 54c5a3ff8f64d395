package sdk

import config.ConfigDefaults
import config.ConfigHolder
import config.ConfigWrapper

/** The instance's local settings: screens where no in-app may show. */
class ComponentConfig {
    val blockedActivityList: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}

/** Server-side switches of one feature. */
class FeatureFlags(@Volatile var enabled: Boolean)

/** What the server last sent the instance for its features: the usage tracking switch. */
class RemoteFeatures {
    val featureFlags = FeatureFlags(false)
}

/** The settings an instance's modules read: local, remote and in-app. */
class SdkComponents {
    val config = ComponentConfig()
    val remoteConfig = RemoteFeatures()

    /** The in-app settings; the defaults until the stored ones are loaded. */
    @Volatile
    var inAppConfig = ConfigHolder(false, ConfigDefaults.defaultEntries, ConfigWrapper(ConfigDefaults.defaultEntries))
}
