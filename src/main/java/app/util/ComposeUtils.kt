/*
 * Composes a pager from a controller, using either the caller's arguments or built-in values for
 * layout, fling, nested scroll and overscroll, and stores a restart block holding the resolved
 * values. The other functions walk slot structures by index. collectGroupKeys and
 * collectParentAnchors climb from a group through its enclosing groups and return the frames list
 * of a GroupTraceBuilder. findCompositionKeyIndex searches a range depth-first for one reference
 * group and returns its index.
 */
package app.util

import androidx.compose.runtime.Composer
import common.AnimationSpecs
import decay.SplineDecay
import foundation.PageOffsetCallback
import lambdas.ComposableContent
import layout.PaddingSpec
import overscroll.OverscrollEffectHandle
import overscroll.OverscrollEffects
import pager.PageSizeSpec
import pager.PagerController
import pager.PagerNestedScrollConnection
import pager.PagerRestartBlock
import pager.PagerSnapDistance
import platform.CompositionLocals
import snapping.SnapFlingBehavior
import snapping.SnapPositionSpec
import support.PagerSnapLayout
import tracing.GroupTraceBuilder
import ui.AlignmentDefaults
import ui.HorizontalAlign
import ui.UiModifier
import units.Direction as DirectionKind
import units.DensityScope as DisplayDensity

/**
 * Pager composition and slot table helpers.
 */
object ComposeUtils {

    /**
     * Composes the pager, filling in default values for the parameters left unset.
     */
    @JvmStatic
    fun scrollableContainer(
        state: PagerController,
        modifier: UiModifier,
        contentPadding: PaddingSpec?,
        pageSize: PageSizeSpec?,
        pageSpacing: Float,
        horizontalAlignment: HorizontalAlign?,
        flingBehavior: SnapFlingBehavior?,
        userScrollEnabled: Boolean,
        pageNestedScrollConnection: PagerNestedScrollConnection?,
        snapPosition: SnapPositionSpec?,
        overscrollEffect: OverscrollEffectHandle?,
        pageContent: ComposableContent,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.t_2
        composerImpl.a0(1860873769)
        // The state bit is 4 or 2 and the modifier bit is 32 or 16, chosen by f's result. A fixed
        // constant covers the other parameters, and later steps read these bit groups back.
        val dirty = changed or (if (composerImpl.f(state)) 4 else 2) or (if (composerImpl.f(modifier)) 32 else 16) or 0x365b6d80
        var spacing = pageSpacing
        var scrollEnabled = userScrollEnabled
        val padding: PaddingSpec?
        val size: PageSizeSpec?
        val alignment: HorizontalAlign?
        val fling: SnapFlingBehavior?
        val connection: PagerNestedScrollConnection?
        val position: SnapPositionSpec?
        val overscroll: OverscrollEffectHandle?
        if (composerImpl.P(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composerImpl.U()
            val flags: Int
            // When this test fails, every optional argument is replaced by a built-in value.
            // pageSpacing becomes 0f and userScrollEnabled becomes true.
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.S()
                flags = dirty and 0xfe3fffff.toInt()
                padding = contentPadding
                size = pageSize
                alignment = horizontalAlignment
                fling = flingBehavior
                connection = pageNestedScrollConnection
                position = snapPosition
                overscroll = overscrollEffect
            } else {
                val zero = 0f
                padding = PaddingSpec(zero, zero, zero, zero)
                size = PageSizeSpec.defaultSize
                spacing = 0f
                alignment = AlignmentDefaults.horizontalDefault
                // Only bits 1-3 of dirty are kept. With no low bits in changed: a state bit of 4
                // gives (4 and 6) == 4, so the fling is rebuilt. A state bit of 2 gives (2 xor 6)
                // = 4, which is not above 4, and (2 and 6) = 2, so the state part is false.
                val snapFlags = dirty and 0xe or 0x30000
                val snapDistance = PagerSnapDistance()
                val decaySpec = SplineDecay.rememberDecay(composerImpl)
                val snapSpec = AnimationSpecs.spring(0.0f, 400.0f, 1, 1f)
                val density = composerImpl.j(CompositionLocals.density) as DisplayDensity
                val layoutDirection = composerImpl.j(CompositionLocals.layoutDirection) as DirectionKind
                val flingKeysChanged = (((snapFlags and 0xe) xor 6) > 4 && composerImpl.f(state) || (snapFlags and 6) == 4) or
                    composerImpl.f(decaySpec) or composerImpl.f(snapSpec) or composerImpl.f(snapDistance) or
                    composerImpl.f(density) or composerImpl.d(layoutDirection.ordinal)
                // The value from M() is reused unless flingKeysChanged is true or it is the empty
                // sentinel. Otherwise a new behavior is built around a PagerSnapLayout tied to the
                // same state and passed to j0.
                var rememberedFling = composerImpl.M()
                val empty = androidx.compose.runtime.n_2.a
                if (flingKeysChanged || rememberedFling === empty) {
                    val offsetCallback = PageOffsetCallback(1, state, layoutDirection)
                    val snapLayout = PagerSnapLayout()
                    snapLayout.state = state
                    snapLayout.offsetCallback = offsetCallback
                    rememberedFling = SnapFlingBehavior(snapLayout, decaySpec, snapSpec)
                    composerImpl.j0(rememberedFling)
                }
                fling = rememberedFling as SnapFlingBehavior
                flags = dirty and 0xfe3fffff.toInt()
                // This is the same bit test as for the fling, but the connection depends on state
                // alone.
                val connectionFlags = dirty and 0xe or 0x1b0
                val stateChanged = if (((connectionFlags and 0xe) xor 6) > 4 && composerImpl.f(state) || (connectionFlags and 6) == 4) 1 else 0
                var rememberedConnection = composerImpl.M()
                if (stateChanged != 0 || rememberedConnection === empty) {
                    rememberedConnection = PagerNestedScrollConnection(state)
                    composerImpl.j0(rememberedConnection)
                }
                connection = rememberedConnection as PagerNestedScrollConnection
                position = SnapPositionSpec.defaultPosition
                overscroll = OverscrollEffects.rememberOverscroll(composerImpl)
                scrollEnabled = true
            }
            composerImpl.q()
            // The pager takes modifier before state, so the two bit groups swap places. shl 3 and
            // 0x70 moves the state bits from 1-3 to 4-6, and shr 3 and 0xe moves the modifier bits
            // from 4-6 to 1-3. For example, state 4 and modifier 32 arrive as 32 and 4.
            PagerLayouts.pager(
                modifier, state, padding, fling, scrollEnabled, overscroll, spacing, size, connection, alignment,
                position, pageContent, composerImpl,
                flags shl 3 and 0x70 or (flags shr 3 and 0xe or 0x6000) or 0x36180d80, 1797510
            )
        } else {
            composerImpl.S()
            padding = contentPadding
            size = pageSize
            alignment = horizontalAlignment
            fling = flingBehavior
            connection = pageNestedScrollConnection
            position = snapPosition
            overscroll = overscrollEffect
        }
        // The block gets the resolved values plus the original changed mask, not dirty.
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = PagerRestartBlock(
                state, modifier, padding, size, spacing, alignment, fling, scrollEnabled, connection, position,
                overscroll, pageContent, changed
            )
        }
    }

    /**
     * Collects trace frames for the writer's group at [anchorIndex] and the groups enclosing it.
     */
    @JvmStatic
    fun collectGroupKeys(
        slotReader: androidx.compose.runtime.N0_2,
        keyIndex: Int?,
        anchorIndex: Int,
        parentEndIndex: Int?
    ): List<*> {
        if (slotReader.w || slotReader.p() == 0) {
            return emptyList<Any?>()
        }
        val out = GroupTraceBuilder(slotReader)
        var end: Int
        // After anchorIndex, the next index is parentEndIndex, else v, else D applied to
        // anchorIndex when v is negative.
        if (parentEndIndex != null) {
            end = parentEndIndex
        } else {
            end = slotReader.v
            if (end < 0) {
                end = slotReader.D(anchorIndex, slotReader.b)
            }
        }
        var keyPartialIdentity: Any? = keyIndex
        // Without keyIndex, the first key is i minus M(r(anchorIndex)), plus the offset stored for
        // anchorIndex in s. The offset is 0 when s is null or has no entry.
        if (keyIndex == null) {
            val last = slotReader.i
            val keys = slotReader.b
            val itemIndex = last - slotReader.M(slotReader.r(anchorIndex), keys)
            val invocations = slotReader.s
            val entry = invocations?.get(anchorIndex)
            val subKeys: Int = if (entry != null) entry.offset else 0
            val siteCount = itemIndex + subKeys
            keyPartialIdentity = siteCount
        }
        var i = anchorIndex
        var keyFunction: Any? = keyPartialIdentity
        // The first frame is paired with keyPartialIdentity, and each later frame with b of the
        // previously visited group. Example: anchorIndex 5, end 2, D(2) = 0 and D(0) = -1 give
        // frames for 5, 2 and 0, and then i becomes -1.
        while (i >= 0) {
            out.addFrame(slotReader.N(i), keyFunction)
            keyFunction = slotReader.b(i)
            if (end >= 0) {
                val nextEnd = slotReader.D(end, slotReader.b)
                i = end
                end = nextEnd
            } else {
                i = end
            }
        }
        return out.frames
    }

    /**
     * Searches the groups between [startIndex] and [anchorIndex], nested ones included, for a
     * reference group (key 206) whose holder points at [keyInfo].
     */
    @JvmStatic
    fun findCompositionKeyIndex(
        reader: androidx.compose.runtime.J0_2,
        keyInfo: androidx.compose.runtime.w,
        startIndex: Int,
        anchorIndex: Int
    ): Int? {
        // Each group takes five ints in keys, and the value at offset 3 plus i gives the next
        // index at the same level. Example: i 10 with keys[53] = 4 jumps to 14.
        var i = startIndex
        while (i < anchorIndex) {
            val keys = reader.b
            val jumpInfo = keys[i * 5 + 3] + i
            // A match needs j(i), key 206, p equal to u_2.e, and slot 0 holding a q_2 whose d
            // equals keyInfo.
            if (reader.j(i) && reader.i(i) == 206 && reader.p(i, keys) == androidx.compose.runtime.u_2.e) {
                val keyData = reader.h(i, 0)
                val keyResult = if (keyData is androidx.compose.runtime.q_2) keyData else null
                if (keyResult != null && keyResult.d == keyInfo) {
                    return i
                }
            }
            // Nested indices i + 1 up to the jump target are searched before later siblings, so
            // the first match in depth-first order wins. If nothing matches, the result is null.
            if (reader.d(i)) {
                val result = findCompositionKeyIndex(reader, keyInfo, i + 1, jumpInfo)
                if (result != null) {
                    return result
                }
            }
            i = jumpInfo
        }
        return null
    }

    /**
     * Collects trace frames for the reader's group at [index] and its parents, pairing each
     * group with the anchor of the group below it.
     */
    @JvmStatic
    fun collectParentAnchors(reader: androidx.compose.runtime.J0_2, index: Int, parentIndex: Int?): ArrayList<*> {
        val out = GroupTraceBuilder(reader)
        // Each frame is paired with the anchor of the previously visited group, and the first with
        // parentIndex. Example: index 7, q(7) = 3, q(3) = -1 yield (7, parentIndex) and (3, a(7)).
        var pos = index
        var next = reader.q(pos)
        var anchor = reader.a(pos)
        var parent: Any? = parentIndex
        while (pos >= 0) {
            out.addFrame(reader.a.g(pos), parent)
            if (next >= 0) {
                val nextAnchor = reader.a(next)
                val nextNext = reader.q(next)
                val currentAnchor = anchor
                anchor = nextAnchor
                pos = next
                next = nextNext
                parent = currentAnchor
            } else {
                pos = next
                parent = anchor
            }
        }
        return out.frames
    }
}
