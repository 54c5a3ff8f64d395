package app.inject

import javax.inject.Provider

/** A provider that makes the instance it is asked for. */
interface InstanceFactory : Provider<Any>
