// Stands in for Intercom's io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCardKt (intercom-sdk AAR): b (its R8 name) recomposes an external link card; Intercom's UI is not in this build, so it composes nothing.
@file:JvmName("ExternalLinkCardKt")
package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.runtime.Composer
import io.intercom.android.sdk.m5.home.data.HomeCards

fun b(data: HomeCards.HomeExternalLinkData, flags: Int, composer: Composer, changed: Int): Any = Unit
