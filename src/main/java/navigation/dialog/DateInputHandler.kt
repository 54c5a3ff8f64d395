/*
 * Serves as one callback with two unrelated jobs chosen by kind: picking a screen transition and
 * its z-index for a back-stack change, or taking an edit to a numeric date field. Each public
 * constructor fixes kind and maps its own arguments onto the shared fields, so a field such as
 * locale or visible holds a different type per kind. The transition path reads and writes a
 * KeyFloatMap of z-indices keyed by entry id. The date path stores the edit, writes the
 * formatter's text into visible and reports the parsed result through lookup.
 */
package navigation.dialog

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

import calendar.CalendarSource
import calendar.InputFormat
import collection.KeyFloatMap
import textinput.FieldValue
import navigation.BackStackEntry
import picker.DateFormatter
import transitions.ContentSwap
import transitions.EnterSpec
import transitions.ExitSpec
import transitions.SizeSpec
import transitions.TransitionScopeImpl

import java.util.Locale

class DateInputHandler private constructor(
    val kind: Int,
    val state: Any?,
    val visible: MutableState<Any?>,
    val lookup: (Any?) -> Any?,
    val input: Any?,
    val locale: Any?,
    val formatter: Any?,
    val valueState: State<*>,
) : (Any?) -> Any? {
    /**
     * Date-field handler (kind 1): state gives the pattern, visible receives the formatter's text,
     * lookup gets the parsed millis or null, and valueState stores each accepted edit.
     */
    constructor(
        state: InputFormat,
        visible: MutableState<Any?>,
        lookup: (Any?) -> Any?,
        input: CalendarSource,
        locale: Locale,
        formatter: DateFormatter,
        valueState: MutableState<Any?>,
    ) : this(1, state, visible, lookup, input, locale, formatter, valueState)

    /**
     * Transition handler (kind 0): state is the z-index map, input supplies isPop, lookup, locale
     * and formatter build the enter, exit and size specs, valueState lists the visible entries,
     * and visible holds a Boolean flag.
     */
    constructor(
        state: KeyFloatMap,
        input: NavigatorTransitions,
        lookup: (Any?) -> Any?,
        locale: (Any?) -> Any?,
        formatter: (Any?) -> Any?,
        valueState: State<*>,
        visible: MutableState<Any?>,
    ) : this(0, state, visible, lookup, input, locale, formatter, valueState)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as TransitionScopeImpl
                val visibleEntries = valueState.value as List<*>
                val result: Any?
                if (visibleEntries.contains(scope.initialState())) {
                    val initialId = (scope.initialState() as BackStackEntry).id
                    val zIndices = state as KeyFloatMap
                    val index = zIndices.indexOf(initialId)
                    var zIndex: Float
                    // An id seen for the first time is stored at 0 and starts from there.
                    if (index >= 0) {
                        zIndex = zIndices.values[index]
                    } else {
                        zIndices.put(initialId, 0.0f)
                        zIndex = 0.0f
                    }
                    // The incoming entry is drawn above on forward navigation and below on pop
                    if ((scope.targetState() as BackStackEntry).id != (scope.initialState() as BackStackEntry).id) {
                        if (!(((input as NavigatorTransitions).isPop as State<*>).value as Boolean) && !(visible.value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // Storing the target's value lets a later change that starts from this entry
                    // read it back, so depth builds up over successive forward moves.
                    zIndices.put((scope.targetState() as BackStackEntry).id, zIndex)
                    result = ContentSwap(
                        lookup(scope) as EnterSpec,
                        (locale as (Any?) -> Any?)(scope) as ExitSpec,
                        zIndex,
                        (formatter as (Any?) -> Any?)(scope) as SizeSpec
                    )
                } else {
                    result = androidx.compose.animation.a_2.c(EnterSpec.none, ExitSpec.none)
                }
                result
            }
            else -> {
                val edit = p1 as FieldValue
                val pattern = (state as InputFormat).pattern
                // Edits longer than the pattern are dropped whole, and neither valueState nor
                // visible changes; with an 8-character pattern, a 9-character edit is ignored.
                if (edit.styledText.text.length <= pattern.length) {
                    val styled = edit.styledText
                    val digits = styled.text
                    var index = 0
                    // Only all-digit input is taken
                    while (index < digits.length) {
                        if (!Character.isDigit(digits[index])) return Unit
                        index++
                    }
                    (valueState as MutableState<Any?>).value = edit
                    val rawInput = styled.text.trim().toString()
                    // Example: 4 digits against an 8-character pattern clear visible and report
                    // null, so a partial entry never yields a date.
                    if (rawInput.length == 0 || rawInput.length < pattern.length) {
                        visible.value = ""
                        lookup(null)
                    } else {
                        val source = input as CalendarSource
                        val inputLocale = locale as Locale
                        val dateInput = source.parse(rawInput, pattern, inputLocale)
                        visible.value = (formatter as DateFormatter).format(dateInput, inputLocale)
                        // The parsed millis are passed on only when the formatter returned empty
                        // text and parsing gave a non-null result; any non-empty text means null
                        // is reported.
                        lookup(if ((visible.value as CharSequence).length == 0 && dateInput != null) dateInput.utcMillis else null)
                    }
                }
                Unit
            }
        }
    }
}
