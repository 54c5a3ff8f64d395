// Stand-in for Intercom's io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestionKt (Intercom Android SDK, AAR only): the drop-down question's expand/collapse lambdas.
package io.intercom.android.sdk.survey.ui.questiontype.dropdown

import androidx.compose.runtime.MutableState

object DropDownQuestionKt {
    /** Toggles the menu: expanded becomes not expanded. */
    @JvmStatic
    fun f(expanded: MutableState<Any?>) {
        expanded.value = !(expanded.value as Boolean)
    }

    /** Closes the menu: expanded goes false. */
    @JvmStatic
    fun a(expanded: MutableState<Any?>) {
        expanded.value = false
    }
}
