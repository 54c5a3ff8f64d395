/*
 * Exercises paging loads through their continuations twice, once with each load finishing at once
 * and once with each load parked until resumed. Caller records what each resume delivers. source
 * serves items 0..6 a page at a time and logs each key it is asked for. The second test feeds a
 * flow of refresh, append and prepend results into LoadStateCollector and checks the items the
 * list ends up holding.
 */
package app.callbacks

import androidx.paging.compose.b_2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A paging source's loads carried to the caller by the load-state and load continuations, and to the list by LoadStateCollector. */
class PagingContinuationsTest {
    /** The caller's continuation: keeps what each resume brings. */
    private class Caller(override val context: CoroutineContext = EmptyCoroutineContext) : Cg.a_2 {
        val results = ArrayList<Any?>()
        override fun resumeWith(result: Result<Any?>) {
            // getOrThrow rethrows a failed result, so a failure ends the test instead of being
            // recorded as a value.
            results.add(result.getOrThrow())
        }
    }

    /** Items 0..6, three a page, keyed by the first item's index; with [pause] each load suspends once. */
    private fun source(loads: MutableList<Any?>, pause: MutableList<Continuation<Unit>>?): suspend (LoadParams) -> LoadResult = { params ->
        loads.add(params.key)
        if (pause != null) suspendCoroutine<Unit> { pause.add(it) }
        val start = params.key as Int
        val end = minOf(start + params.loadSize, 7)
        LoadResult((start until end).toList(), if (start == 0) null else start - params.loadSize, if (end == 7) null else end)
    }

    @Test
    fun loadsReachTheCallerWithTheirLoadStates() {
        for (suspending in listOf(false, true)) {
            val loads = ArrayList<Any?>()
            val pause = if (suspending) ArrayList<Continuation<Unit>>() else null
            fun resumeLoads() {
                // Resumes parked loads oldest first; a load that parks again is appended and
                // handled in the same loop.
                while (pause != null && pause.isNotEmpty()) pause.removeAt(0).resume(Unit)
            }
            val presenter = PagingPresenter(source(loads, pause), 0, 3)
            val states = ArrayList<LoadState>()
            val refresh = Caller()
            LoadStateContinuation(PagingRunner(presenter, states::add), refresh).resumeWith(Unit)
            resumeLoads()
            val appends = Caller()
            // Worked through: the refresh at key 0 gives [0,1,2] with next key 3, append 3 gives
            // [3,4,5] with next 6, and append 6 gives [6] with no next key because end reached 7.
            repeat(3) {
                LoadContinuation(presenter, CallerFrame(appends)).resumeWith(Unit)
                resumeLoads()
            }

            assertEquals("suspending=$suspending", listOf<Any?>(0, 3, 6), loads)
            assertEquals(listOf(LoadStateLoading.LOADING, LoadStateNotLoading.INCOMPLETE), states)
            assertEquals(listOf<Any?>(Unit), refresh.results)
            // The third append delivers null, and loads holds only three keys, so the source was
            // not asked a fourth time.
            assertEquals(listOf(listOf(3, 4, 5), listOf(6), null), appends.results.map { (it as LoadResult?)?.items })
            assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), presenter.pages.flatMap { it.items })
        }
    }

    @Test
    fun loadStateCollectorPresentsTheLoadedPages() = runBlocking {
        // Starting at key 3, the refresh gives [3,4,5], the append [6], and the prepend at prev
        // key 0 gives [0,1,2], whose prev key is null; that is why the prepend at the end returns
        // null.
        val presenter = PagingPresenter(source(ArrayList(), null), 3, 3)
        val handler = PagingHandler(presenter)
        val events = flow {
            emit(RefreshResult(handler.handleLoad(LoadType.REFRESH)!!.items, LoadType.REFRESH))
            // The items come out as 0..6 with nothing from this value, so the collector passes
            // over anything that is not a RefreshResult.
            emit("not a page")
            emit(RefreshResult(handler.handleLoad(LoadType.APPEND)!!.items, LoadType.APPEND))
            emit(RefreshResult(handler.handleLoad(LoadType.PREPEND)!!.items, LoadType.PREPEND))
        }
        val calls = ArrayList<String>()
        val loaderCallback = object : LifecycleCallback {
            override fun onStart() { calls.add("start") }
            override fun onEnd() { calls.add("end") }
        }
        val list = b_2()
        // The list asked for a load before the loader's callback was attached: the start is replayed.
        list.c.onStart()
        LoadStateCollector(list, PagingSnapshot(events, loaderCallback))()
        // Only the replayed start reaches the loader's callback; nothing on this path calls onEnd.
        assertEquals(listOf("start"), calls)
        assertSame(loaderCallback, list.c)
        assertEquals(listOf<Any?>(0, 1, 2, 3, 4, 5, 6), list.items)
        assertNull(handler.handleLoad(LoadType.PREPEND))
    }
}
