// Stands in for Intercom's io.intercom.android.sdk.m5.components.ErrorState (intercom-sdk AAR): what an error screen shows.
package io.intercom.android.sdk.m5.components

open class ErrorState
