// Stands in for Intercom's io.intercom.android.sdk.m5.inbox.ui.InboxScreenKt (intercom-sdk AAR): d (its R8 name) recomposes the inbox's error view; Intercom's UI is not in this build, so it composes nothing.
@file:JvmName("InboxScreenKt")
package io.intercom.android.sdk.m5.inbox.ui

import androidx.compose.runtime.Composer
import io.intercom.android.sdk.m5.components.ErrorState

fun d(state: ErrorState, flags: Int, composer: Composer, changed: Int): Any = Unit
