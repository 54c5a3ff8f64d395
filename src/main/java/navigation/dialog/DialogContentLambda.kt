/*
 * Holds four composable bodies chosen by kind, each taking the composer as p1 and an Int of flags
 * as p2 and always returning Unit. Kind 0 shows one dialog back-stack entry together with an
 * effect tied to it. Kind 1 lays out a box around a content block and registers a back callback.
 * Kind 2 builds a header column holding a title-and-actions row and a divider, and any other kind
 * passes picker state to PickerContent. The five captured values change type by kind, so each
 * branch casts them to the roles it needs.
 */
package navigation.dialog

import androidx.compose.runtime.State
import androidx.compose.runtime.b_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.t_2

import applier.KeyHashApplier
import backhandling.BackCallback
import calendar.CalendarMonthInfo
import calendar.CalendarSource
import composables.ComposableBlock
import composables.ComposableBlocks
import effects.EntryEffect
import androidx.compose.ui.graphics.Color
import handlers.StateHandler
import layouts.BoxLayouts
import layouts.HorizontalLayouts
import layouts.Spacing
import layouts.VerticalLayouts
import layouts.WrappedContent
import app.layout.Alignments
import modifiers.BaseModifier
import modifiers.ModifierChain
import modifiers.ModifierMaterializer
import navhost.EntryContent
import navigation.BackStackEntry
import nodes.NodeSetters
import picker.Dividers
import picker.InputMode
import picker.PickerCallback
import picker.PickerColors
import picker.PickerContent
import picker.PickerFormatter
import picker.PickerState
import picker.PickerStateImpl
import picker.StyleProvider
import saveable.SaveableHolder
import text.TextAppearance

// One composable body per kind; the five values are the captured arguments of that body.
class DialogContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 0 reads first as the BackStackEntry, second as the DialogNavigator, third as
            // the SaveableHolder, fourth as the entry list and fifth as the DialogDestination.
            0 -> {
                val composer = p1 as o_2
                // When the low two bits of p2 equal 2 and B() returns true, only S() runs and none
                // of the body below is built.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as t_2).B()) {
                    composer.S()
                } else {
                    val composerImpl = composer as t_2
                    val entry = first as BackStackEntry
                    val entryChanged = composerImpl.h(entry)
                    val dialogNavigator = second as DialogNavigator
                    // Kotlin's or does not short-circuit, so h is called for the navigator even
                    // when the entry check already returned true.
                    val changed = entryChanged or composerImpl.h(dialogNavigator)
                    var effect = composerImpl.M()
                    // A new EntryEffect, built with code 3 over the entry list, the entry and the
                    // navigator, replaces the held one when either check reports true or M()
                    // returns n_2.a; otherwise the object from M() goes on to b_2.d.
                    if (changed || effect == n_2.a) {
                        effect = EntryEffect(fourth as SnapshotStateList<*>, entry, dialogNavigator, 3)
                        composerImpl.j0(effect)
                    }
                    b_2.d(entry, effect as Function1<*, *>, composerImpl)
                    // The content block is keyed by the constant -497631156 and wraps
                    // DialogEntryContent for the destination and entry; EntryContent.provide then
                    // shows it with the SaveableHolder.
                    val content = ComposableBlocks.rememberBlock(
                        -497631156, DialogEntryContent(0, fifth as DialogDestination, entry), composerImpl
                    )
                    EntryContent.provide(entry, third as SaveableHolder, content, composerImpl, 384)
                }
            }
            // Kind 1 reads first as the ModifierChain, second as the MutableState given to
            // StateHandler, third as the content block, fourth as the BackCallback and fifth as
            // the dismiss action.
            1 -> {
                val composer = p1 as o_2
                val flags = (p2 as Number).toInt()
                val composerImpl = composer as t_2
                // The body runs only when P accepts the low bit of flags and whether the low two
                // bits differ from 2; otherwise only S() is called. Kinds 2 and 3 use the same
                // gate.
                if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                    var onPlaced = composerImpl.M()
                    // Created once, only while the slot holds n_2.a, and never rebuilt when second
                    // changes. The stored handler keeps the first MutableState it captured.
                    if (onPlaced == n_2.a) {
                        onPlaced = StateHandler(second as MutableState<*>, 5)
                        composerImpl.j0(onPlaced)
                    }
                    // The StateHandler is joined onto the ModifierChain through a_2.d, and that
                    // combined modifier is what gets materialized below.
                    val modifier = androidx.compose.ui.layout.a_2.d(first as ModifierChain, onPlaced as Function1<*, *>)
                    val policy = BoxLayouts.policy(Alignments.boxAlignment, true)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.factory
                    // The node opens with c0, then k(factory) when S is true or m0 otherwise. The
                    // four setters follow, then the child content is emitted, and p(true) ends the
                    // node. Kind 2 repeats this order for both of its nodes.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    b_2.C(composerImpl, policy, NodeSetters.measurePolicySetter)
                    b_2.C(composerImpl, localMap, NodeSetters.localMapSetter)
                    val keyHashSetter = NodeSetters.keyHashSetter
                    // The key hash setter runs only when S is true or M() differs from keyHash, so
                    // an unchanged hash is not written again.
                    if (composerImpl.S || composerImpl.M() != keyHash) {
                        KeyHashApplier.update(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    b_2.C(composerImpl, materialized, NodeSetters.modifierSetter)
                    (third as ComposableBlock).invoke(composerImpl, 0)
                    val onDismiss = fifth as Function0<*>
                    (fourth as BackCallback).register(onDismiss, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
            }
            // Kind 2 reads first as the optional title, second as the optional actions, third only
            // for a null check, fourth as PickerColors for the divider and fifth as the
            // TextAppearance for the title.
            2 -> {
                val composer = p1 as o_2
                val flags = (p2 as Number).toInt()
                val composerImpl = composer as t_2
                if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                    val base = BaseModifier.empty
                    // The same d_2.c call with 1.0f is applied to both the column modifier and the
                    // row modifier.
                    val columnModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                    val columnPolicy = VerticalLayouts.policy(Spacing.vertical, Alignments.columnAlignment, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                    val factory = NodeSetters.factory
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    val measurePolicySetter = NodeSetters.measurePolicySetter
                    b_2.C(composerImpl, columnPolicy, measurePolicySetter)
                    val localMapSetter = NodeSetters.localMapSetter
                    b_2.C(composerImpl, localMap, localMapSetter)
                    val keyHashSetter = NodeSetters.keyHashSetter
                    if (composerImpl.S || composerImpl.M() != keyHash) {
                        KeyHashApplier.update(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    val modifierSetter = NodeSetters.modifierSetter
                    b_2.C(composerImpl, materialized, modifierSetter)
                    val title = first as ComposableBlock?
                    val actions = second as ComposableBlock?
                    // Row arrangement depends on which of the two slots are present
                    val arrangement = if (title != null && actions != null) {
                        Spacing.bothSides
                    } else if (title != null) {
                        Spacing.leading
                    } else {
                        Spacing.trailing
                    }
                    val rowModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                    // The row node is opened while the column is still open, so it is built inside
                    // the column, ahead of the divider.
                    val rowPolicy = HorizontalLayouts.policy(arrangement, Alignments.rowAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    b_2.C(composerImpl, rowPolicy, measurePolicySetter)
                    b_2.C(composerImpl, rowLocalMap, localMapSetter)
                    if (composerImpl.S || composerImpl.M() != rowKeyHash) {
                        KeyHashApplier.update(rowKeyHash, composerImpl, rowKeyHash, keyHashSetter)
                    }
                    b_2.C(composerImpl, rowMaterialized, modifierSetter)
                    // Both title branches open Y with distinct constants and close with their own
                    // p(false) before the actions are handled.
                    if (title != null) {
                        composerImpl.Y(-516028300)
                        // The title is wrapped in WrappedContent with code 3 and keyed by
                        // -738208900 before StyleProvider applies fifth's TextAppearance; the
                        // actions block gets no such wrapper.
                        val styledTitle = ComposableBlocks.rememberBlock(-738208900, WrappedContent(title, 3), composerImpl)
                        StyleProvider.provide(fifth as TextAppearance, styledTitle, composerImpl, 48)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-515838022)
                        composerImpl.p(false)
                    }
                    // The two actions branches each open Y with a distinct constant, and the
                    // single p(false) after them closes whichever one was opened.
                    if (actions == null) {
                        composerImpl.Y(-515799087)
                    } else {
                        composerImpl.Y(260455984)
                        actions.invoke(composerImpl, 0)
                    }
                    composerImpl.p(false)
                    // The row's p(true) comes before the divider check, so the divider follows the
                    // row within the column.
                    composerImpl.p(true)
                    // The divider is skipped only when third, title and actions are all null; if
                    // any one is present, it is drawn in fourth's divider color.
                    if (third as ComposableBlock? == null && title == null && actions == null) {
                        composerImpl.Y(-250277930)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-250360576)
                        Dividers.horizontal(null, 0.0f, (fourth as PickerColors).dividerColor, composerImpl, 0, 3)
                        composerImpl.p(false)
                    }
                    // This last p(true) pairs with the column's opening sequence.
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
            }
            else -> {
                // Any other kind reads first as the PickerState, second as the CalendarSource,
                // third as the PickerFormatter, fourth as the PickerColors and fifth as the tint
                // Color.
                val composer = p1 as o_2
                val flags = (p2 as Number).toInt()
                val composerImpl = composer as t_2
                if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                    val pickerState = first as PickerState
                    val stateImpl = pickerState as PickerStateImpl
                    // Selection, displayed month start, display index and mode are read here, so
                    // PickerContent.show receives plain values for these rather than reading the
                    // state itself.
                    val selectedMillis = stateImpl.selectedDateMillis()
                    val monthStart = ((stateImpl.displayedMonthState as State<*>).value as CalendarMonthInfo).startMillis
                    val displayIndex = stateImpl.displayIndex()
                    // f(pickerState) is called once per callback slot. Each PickerCallback, with
                    // code 1 or 2, is rebuilt when its check reports true or M() returns n_2.a,
                    // and is reused otherwise.
                    val firstChanged = composerImpl.f(pickerState)
                    var onFirst = composerImpl.M()
                    val empty = n_2.a
                    if (firstChanged || onFirst == empty) {
                        onFirst = PickerCallback(pickerState, 1)
                        composerImpl.j0(onFirst)
                    }
                    val firstCallback = onFirst as Function1<*, *>
                    val secondChanged = composerImpl.f(pickerState)
                    var onSecond = composerImpl.M()
                    if (secondChanged || onSecond == empty) {
                        onSecond = PickerCallback(pickerState, 2)
                        composerImpl.j0(onSecond)
                    }
                    val secondCallback = onSecond as Function1<*, *>
                    val mode = (stateImpl.modeState as State<*>).value as InputMode
                    val colors = fourth as PickerColors
                    val tint = fifth as Color
                    PickerContent.show(
                        selectedMillis, monthStart, displayIndex, firstCallback, secondCallback,
                        second as CalendarSource, stateImpl.settings, third as PickerFormatter, mode, colors, tint,
                        composerImpl, 0
                    )
                } else {
                    composerImpl.S()
                }
            }
        }
        // Every kind ends here with Unit, including the paths that only call S().
        return Unit
    }
}
