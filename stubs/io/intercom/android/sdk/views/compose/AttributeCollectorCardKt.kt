// Stands in for Intercom's io.intercom.android.sdk.views.compose.AttributeCollectorCardKt (intercom-sdk AAR): c (its R8 name) recomposes the attribute collector card; Intercom's UI is not in this build, so it composes nothing.
@file:JvmName("AttributeCollectorCardKt")
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composer
import app.layout.UiModifier

fun c(modifier: UiModifier, answers: List<*>, supportedAnswers: List<*>, questions: List<*>, messageId: String, initialVisibility: Boolean, onAppliedConditionsChanged: Function1<*, *>, changed: Int, defaults: Int, composer: Composer, flags: Int): Any = Unit
