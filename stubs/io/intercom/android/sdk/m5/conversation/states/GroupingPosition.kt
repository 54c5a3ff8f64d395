// Stands in for Intercom's io.intercom.android.sdk.m5.conversation.states.GroupingPosition (intercom-sdk AAR): where a message sits in a run of messages from one sender.
package io.intercom.android.sdk.m5.conversation.states

open class GroupingPosition
