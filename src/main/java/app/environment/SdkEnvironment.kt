package app.environment

/** The data centre environment an instance talks to. */
enum class SdkEnvironment { DEFAULT, LIVE, TEST }
