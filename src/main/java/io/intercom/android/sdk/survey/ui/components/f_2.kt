package io.intercom.android.sdk.survey.ui.components

import okhttp3.OkHttpClient

/** Makes a value picked by [kind] when invoked; kind 24 is the image loader's HTTP client. */
class f_2(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        24 -> OkHttpClient()
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
