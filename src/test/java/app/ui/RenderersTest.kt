package app.ui

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.currentComposer
import app.compose.ComposableBlock
import app.functions.TriFunction
import app.layout.UiElement
import app.layout.UiModifier
import layout.PaddingSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The renderers' deferred calls, invoked in a real composition: each reaches its composable, which
 * composes the content slots the renderer kept, with the composition's composer.
 */
class RenderersTest {
    private val composed = ArrayList<Pair<String, Composer>>()

    private fun slot(name: String) = ComposableBlock { composer, _ -> composed.add(name to composer) }

    /** Invokes [renderer] in a new composition with [changed]; gives the composition's composer. */
    private fun compose(renderer: Function2<Any?, Any?, Any?>, changed: Int = 0): Composer {
        lateinit var composer: Composer
        val composition = Composition(NoNodes, Recomposer(EmptyCoroutineContext))
        composition.setContent {
            composer = currentComposer
            renderer.invoke(composer, changed)
        }
        composition.dispose()
        return composer
    }

    private fun sheet(visible: Boolean, handle: ComposableBlock?, content: ComposableBlock) =
        ButtonRenderer({}, null, BottomSheetState(visible), 640f, true, null, 0L, 0L, 0f, 0L, handle, { _: Any?, _: Any? -> }, null, content, 0, 0, 0)

    /** Param bits all "same" and bit 0 clear: what a composable may skip on. */
    private val skipFlags = 0b001_001_001_001_0

    @Test
    fun eachRendererComposesTheSlotsItKept() {
        var composer = compose(BorderRenderer(null, 1f, slot("frame"), 0))
        assertEquals(listOf("frame" to composer), composed)

        composed.clear()
        composer = compose(CardRenderer({}, true, object : UiElement {}, slot("cell"), 0))
        assertEquals(listOf("cell" to composer), composed)

        // A visible sheet composes its drag handle, then its content; one without a handle only the content.
        composed.clear()
        composer = compose(sheet(true, slot("handle"), slot("sheet")))
        assertEquals(listOf("handle" to composer, "sheet" to composer), composed)
        composed.clear()
        composer = compose(sheet(true, null, slot("sheet")))
        assertEquals(listOf("sheet" to composer), composed)

        // The button's content is given no row scope.
        composed.clear()
        val content = object : TriFunction {
            override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
                composed.add("button:$scope" to composer as Composer)
                return Unit
            }
        }
        composer = compose(SectionContent({}, object : UiModifier {}, true, null, null, PaddingSpec(24f, 8f, 24f, 8f), content, 0, 0))
        assertEquals(listOf("button:null" to composer), composed)
    }

    @Test
    fun aHiddenSheetComposesNothingAndSkipFlagsSkipNothing() {
        compose(sheet(false, slot("handle"), slot("sheet")))
        assertEquals(emptyList<Any>(), composed)

        // The flags a restart passes are not the renderer's: it calls on with its own, recomposition forced.
        val composer = compose(BorderRenderer(null, 1f, slot("frame"), skipFlags), skipFlags)
        compose(CardRenderer({}, false, object : UiElement {}, slot("cell"), skipFlags), skipFlags)
        assertEquals(listOf("frame", "cell"), composed.map { it.first })
        assertSame(composer, composed[0].second)
    }

    private object NoNodes : AbstractApplier<Unit>(Unit) {
        override fun insertTopDown(index: Int, instance: Unit) {}
        override fun insertBottomUp(index: Int, instance: Unit) {}
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }
}
