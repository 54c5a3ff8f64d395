package registrar

import platform.PlatformClock
import platform.PlatformInfo

/** A service made from the registered components it depends on. */
class RegisteredService(
    val dependency: ServiceDependency,
    val platformInfo: PlatformInfo,
    val clock: PlatformClock,
)
