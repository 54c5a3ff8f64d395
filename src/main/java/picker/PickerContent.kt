package picker

import androidx.compose.runtime.b_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.graphics.Color
import calendar.CalendarSource
import modifiers.BaseModifier
import nodes.NodeSetters

/** A date picker's body: the calendar or the text input, by mode. */
object PickerContent {
    /** What the body shows, and where a picked day ([onSelect]) or a shown month ([onMonth]) goes. */
    data class Shown(
        val selectedMillis: Long?,
        val monthStartMillis: Long,
        val monthIndex: Int,
        val onSelect: Function1<*, *>,
        val onMonth: Function1<*, *>,
        val calendar: CalendarSource,
        val yearRange: IntRange,
        val formatter: PickerFormatter,
        val mode: InputMode,
        val colors: PickerColors,
        val tint: Color,
    )

    /** Composes the body in a group per mode, so switching modes composes it anew. */
    fun show(
        selectedMillis: Long?,
        monthStartMillis: Long,
        monthIndex: Int,
        onSelect: Function1<*, *>,
        onMonth: Function1<*, *>,
        calendar: CalendarSource,
        yearRange: IntRange,
        formatter: PickerFormatter,
        mode: InputMode,
        colors: PickerColors,
        tint: Color,
        composer: t_2,
        flags: Int,
    ) {
        composer.Y(mode.ordinal)
        composer.c0()
        if (composer.S) {
            composer.k(NodeSetters.factory)
        } else {
            composer.m0()
        }
        val shown = Shown(selectedMillis, monthStartMillis, monthIndex, onSelect, onMonth, calendar, yearRange, formatter, mode, colors, tint)
        b_2.C(composer, BaseModifier.empty.then(shown), NodeSetters.modifierSetter)
        composer.p(true)
        composer.p(false)
    }
}
