package app.callbacks

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A paging source's loads carried to the caller by the load-state and load continuations. */
class PagingContinuationsTest {
    /** The caller's continuation: keeps what each resume brings. */
    private class Caller(override val context: CoroutineContext = EmptyCoroutineContext) : Cg.a_2 {
        val results = ArrayList<Any?>()
        override fun resumeWith(result: Result<Any?>) {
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
                while (pause != null && pause.isNotEmpty()) pause.removeAt(0).resume(Unit)
            }
            val presenter = PagingPresenter(source(loads, pause), 0, 3)
            val states = ArrayList<LoadState>()
            val refresh = Caller()
            LoadStateContinuation(PagingRunner(presenter, states::add), refresh).resumeWith(Unit)
            resumeLoads()
            val appends = Caller()
            repeat(3) {
                LoadContinuation(presenter, CallerFrame(appends)).resumeWith(Unit)
                resumeLoads()
            }

            assertEquals("suspending=$suspending", listOf<Any?>(0, 3, 6), loads)
            assertEquals(listOf(LoadStateLoading.LOADING, LoadStateNotLoading.INCOMPLETE), states)
            assertEquals(listOf<Any?>(Unit), refresh.results)
            assertEquals(listOf(listOf(3, 4, 5), listOf(6), null), appends.results.map { (it as LoadResult?)?.items })
            assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), presenter.pages.flatMap { it.items })
        }
    }
}
