package ripple

import androidx.compose.material3.a_2
import androidx.compose.material3.b_2
import app.ripple.RippleInteractionCollector
import com.belnerex.R
import com.belnerex.SdkWorkSettles
import interaction.InteractionStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A press reaches a pooled ripple node through its interaction stream; the node shows one of its
 * container's ripple instances and, on E0, hands it back to the pool.
 */
@RunWith(RobolectricTestRunner::class)
class PooledRippleNodeTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val presses = MutableSharedFlow<Any?>()
    private val stream = object : InteractionStream {
        override val interactions = presses
    }

    private fun node() = PooledRippleNode(stream, true, 20f, b_2(), a_2()).apply { attached = true }

    /** Shows a pooled instance for [node], as the node does for a press it drew. */
    private fun show(container: RippleContainer, node: PooledRippleNode): RippleInstance {
        val instance = container.disposedRipples.removeAt(0) as RippleInstance
        instance.ripple = BoundedRippleDrawable(true).apply { setVisible(true, false) }
        @Suppress("UNCHECKED_CAST")
        (container.rippleState.primary as MutableMap<Any?, Any?>)[node] = instance
        @Suppress("UNCHECKED_CAST")
        (container.rippleState.secondary as MutableMap<Any?, Any?>)[instance] = node
        node.rippleContainer = container
        node.activeRipple = instance
        return instance
    }

    @Test
    fun aPressShowsAPooledRippleThatIsReleasedAfter() {
        val container = RippleContainer(RuntimeEnvironment.getApplication())
        assertEquals(1, container.childCount)
        assertEquals(listOf(container.getChildAt(0)), container.disposedRipples)
        assertEquals(true, container.getTag(R.id.hide_in_inspector_tag))

        val first = node()
        val second = node()
        runBlocking {
            val collecting = launch(start = CoroutineStart.UNDISPATCHED) {
                presses.collect(RippleInteractionCollector(11, first, this))
            }
            presses.emit("press")
            collecting.cancel()
        }
        assertEquals(listOf("press"), first.pendingInteractions)
        assertTrue(first.drawPending)
        assertFalse(second.drawPending)

        // The pool's one instance serves the first press, and after its release the second.
        for (node in listOf(first, second)) {
            node.drawPending = false
            val instance = show(container, node)
            assertTrue(container.disposedRipples.isEmpty())
            node.E0()
            assertNull(node.activeRipple)
            assertTrue(node.drawPending)
            assertFalse(instance.ripple.isVisible)
            assertEquals(listOf(instance), container.disposedRipples)
            assertTrue((container.rippleState.primary as Map<*, *>).isEmpty())
            assertTrue((container.rippleState.secondary as Map<*, *>).isEmpty())
        }

        // Released twice, or never shown: the pool is left as it is.
        second.E0()
        node().E0()
        assertSame(container.getChildAt(0), container.disposedRipples.single())
    }
}
