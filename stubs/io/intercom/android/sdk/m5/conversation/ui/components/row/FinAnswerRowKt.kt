// Stands in for Intercom's io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt (intercom-sdk AAR): c (its R8 name) recomposes a Fin answer's row; Intercom's UI is not in this build, so it composes nothing.
@file:JvmName("FinAnswerRowKt")
package io.intercom.android.sdk.m5.conversation.ui.components.row

import androidx.compose.runtime.Composer
import app.layout.UiModifier
import io.intercom.android.sdk.m5.conversation.states.GroupingPosition
import io.intercom.android.sdk.models.Part

fun c(part: Part, position: GroupingPosition, modifier: UiModifier, messageId: String, onAction: Function1<*, *>, selected: Boolean, onClick: Function0<*>, changed: Int, defaults: Int, composer: Composer, flags: Int): Any = Unit
