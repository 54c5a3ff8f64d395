package app.di

import javax.inject.Provider

/** A provider of one instance given up front: [get] always gives it. */
class InstanceProvider(private val instance: Any?) : Provider<Any?> {
    override fun get(): Any? = instance
}
