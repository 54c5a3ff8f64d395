package app.provider

/** Makes the instance it stands for. */
interface InstanceProvider {
    fun create(): Any
}
