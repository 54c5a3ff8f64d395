// Stand-in for Intercom's io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt (Intercom Android SDK, AAR only): the date question's dialog show/hide lambdas.
package io.intercom.android.sdk.survey.ui.questiontype

import androidx.compose.runtime.MutableState

object DatePickerQuestionKt {
    /** Hides the date picker dialog: the shown flag goes false. */
    @JvmStatic
    fun i(showDialog: MutableState<Any?>) {
        showDialog.value = false
    }

    /** Shows the date picker dialog: the shown flag goes true. */
    @JvmStatic
    fun f(showDialog: MutableState<Any?>) {
        showDialog.value = true
    }
}
