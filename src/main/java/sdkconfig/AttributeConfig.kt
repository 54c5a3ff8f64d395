package sdkconfig

/** The values an instance's user unique id may not be set to ([blacklist]); none unless set. */
class AttributeConfig(val blacklist: Set<String> = emptySet())
