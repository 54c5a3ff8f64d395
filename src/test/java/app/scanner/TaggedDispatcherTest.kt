package app.scanner

import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Test
import push.TokenStore

/**
 * No code in the build creates a TaggedDispatcher, so the running program reaches none of its
 * branches; the push-token completion is driven as a token task would complete it.
 */
class TaggedDispatcherTest {
    @Test
    fun aSuccessfulTokenTaskStoresAndPublishesTheTokenAFailedOneDoesNot() {
        val published = ArrayList<String?>()
        val store = TokenStore { published.add(it) }
        TaggedDispatcher(0, store).onComplete(Tasks.forResult<Any?>("token-1"))
        assertEquals(listOf<String?>("token-1"), published)

        TaggedDispatcher(0, store).onComplete(Tasks.forException<Any?>(RuntimeException("no token")))
        assertEquals(listOf<String?>("token-1"), published)
        assertEquals("token-1", TokenStore.token)
    }
}
