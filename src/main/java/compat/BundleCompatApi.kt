package compat

import android.os.Bundle

/** Bundle calls of API 33 and later. */
object BundleCompatApi {
    fun getParcelable(bundle: Bundle, key: String?, clazz: Class<*>): Any? = bundle.getParcelable(key, clazz)
}
