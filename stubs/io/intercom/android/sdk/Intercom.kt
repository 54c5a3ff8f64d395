// Stands in for Intercom's io.intercom.android.sdk.Intercom (intercom-sdk AAR): only its Visibility,
// whether the launcher shows.
package io.intercom.android.sdk

open class Intercom {
    enum class Visibility {
        VISIBLE,
        GONE,
    }
}
