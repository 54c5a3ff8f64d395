/*
 * Turns one nullable MutableState into a value or an action chosen by kind. It may read the value
 * as a list, flag or layout, wrap a stored function in list, grid or staggered content, change the
 * stored value, or pass the holder to the DatePickerQuestionKt and DropDownQuestionKt helpers.
 * Every kind except 4 dereferences the holder with !!, so a null holder throws in those kinds.
 */
package navigation.dialog

import androidx.compose.foundation.lazy.layout.H_2
import androidx.compose.runtime.MutableState

import checks.Errors
import gridcontent.GridContent
import listcontent.ListContent
import measure.PlacedLayout
import navigation.BackStackEntry
import picker.InputRecord
import staggeredcontent.StaggeredContent

import io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt
import io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestionKt

class StateSupplier(val stateHolder: MutableState<Any?>?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Keeps only entries whose destination's navigatorName is exactly composable, in their
            // original order.
            0 -> {
                (stateHolder!!.value as List<*>).filter { (it as BackStackEntry).destination.navigatorName == "composable" }
            }
            1 -> {
                ListContent(stateHolder!!.value as (Any?) -> Unit)
            }
            2 -> {
                GridContent(stateHolder!!.value as (Any?) -> Unit)
            }
            3 -> {
                StaggeredContent(stateHolder!!.value as (Any?) -> Unit)
            }
            4 -> {
                // This is the only kind that accepts a null holder, and it then returns null.
                stateHolder?.value as List<*>?
            }
            5 -> {
                stateHolder!!.value as Boolean
            }
            6 -> {
                // Kinds 6 to 8 behave the same: a null PlacedLayout raises Errors.illegalState,
                // while kind 13 returns the null instead.
                stateHolder!!.value as PlacedLayout? ?: Errors.illegalState("Required value was null.")
            }
            7 -> {
                stateHolder!!.value as PlacedLayout? ?: Errors.illegalState("Required value was null.")
            }
            8 -> {
                stateHolder!!.value as PlacedLayout? ?: Errors.illegalState("Required value was null.")
            }
            9 -> {
                (stateHolder!!.value as () -> Any?).invoke() as H_2
            }
            10 -> {
                val toggleState = stateHolder!!
                // Each call flips the stored Boolean, so two calls restore the starting value.
                toggleState.value = !(toggleState.value as Boolean)
                Unit
            }
            11 -> {
                stateHolder!!.value = Unit
                Unit
            }
            12 -> {
                val recordState = stateHolder!!
                // This cast throws unless the current value is an InputRecord, which rules out
                // null, before the value is replaced by a fresh InputRecord.
                recordState.value as InputRecord
                recordState.value = InputRecord()
                Unit
            }
            13 -> {
                stateHolder!!.value as PlacedLayout?
            }
            14 -> {
                DatePickerQuestionKt.i(stateHolder!!)
            }
            15 -> {
                DatePickerQuestionKt.f(stateHolder!!)
            }
            16 -> {
                DropDownQuestionKt.f(stateHolder!!)
            }
            else -> {
                // Kind 17 and above, and any negative kind, fall through to DropDownQuestionKt.a.
                DropDownQuestionKt.a(stateHolder!!)
            }
        }
    }
}
