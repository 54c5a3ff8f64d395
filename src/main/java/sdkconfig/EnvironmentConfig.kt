package sdkconfig

import app.environment.SdkEnvironment

/** The environment an instance was initialised for. */
class EnvironmentConfig(var environment: SdkEnvironment = SdkEnvironment.DEFAULT)
