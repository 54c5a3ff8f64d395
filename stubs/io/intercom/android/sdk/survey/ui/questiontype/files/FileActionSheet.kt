// Stands in for Intercom's io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt (intercom-sdk AAR): e (its R8 name) recomposes a file answer's action sheet; Intercom's UI is not in this build, so it composes nothing.
@file:JvmName("FileActionSheetKt")
package io.intercom.android.sdk.survey.ui.questiontype.files

import androidx.compose.runtime.Composer
import io.intercom.android.sdk.survey.ui.models.Answer

fun e(status: Answer.MediaAnswer.FileUploadStatus, flags: Int, composer: Composer, changed: Int): Any = Unit
