// Stands in for Intercom's io.intercom.android.sdk.models.Part (intercom-sdk AAR): one part (message) of a conversation.
package io.intercom.android.sdk.models

open class Part
