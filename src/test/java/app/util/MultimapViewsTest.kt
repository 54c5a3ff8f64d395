package app.util

import io.sentry.cache.tape.QueueFile
import io.sentry.cache.tape.c_2
import io.sentry.cache.tape.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** What the multimap's value lists (RandomAccessSubList) and its key and queue iterators (CacheIterator) show their readers. */
class MultimapViewsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun valueListsAndTheKeyIteratorKeepTheStoreInStep() {
        val store = MultimapStore()
        val a = ArrayList<Any?>()
        val listA = RandomAccessSubList(store, "a", a, null)
        listA.add("a1")
        listA.add("a2")
        RandomAccessSubList(store, "b", ArrayList<Any?>(), null).add("b1")
        assertSame(a, store.map["a"])
        assertEquals(3, store.totalSize)

        // A sublist writes through to its parent's values; emptying it leaves its parent's key in the map.
        val sub = RandomAccessSubList(store, "a", a.subList(1, 2), listA)
        assertEquals("a2", sub.removeAt(0))
        assertEquals(listOf("a1"), listA)
        assertSame(a, store.map["a"])
        listA.removeAt(0)
        assertFalse(store.map.containsKey("a"))
        assertEquals(1, store.totalSize)

        // Removing a key through the key iterator takes its values out of the map and the count.
        listA.add("a3")
        val keys = CacheIterator(store, store.map.entries.iterator())
        while (keys.hasNext()) {
            if (keys.next() == "b") keys.remove()
        }
        assertEquals(setOf("a"), store.map.keys)
        assertEquals(1, store.totalSize)
        // remove() twice in a row is refused.
        assertThrows(IllegalStateException::class.java) { keys.remove() }
    }

    @Test
    fun queueIteratorDecodesEachRecordAndRemovesTheLastOne() {
        val file = QueueFile.Builder(folder.newFile().also { it.delete() }).build()
        listOf("first", "second", "third").forEach { file.add(it.toByteArray()) }
        val queue = c_2 { String(it) }

        val read = ArrayList<Any?>()
        val records = CacheIterator(queue, g_2(file))
        while (records.hasNext()) {
            val record = records.next()
            read.add(record)
            if (record == "first") records.remove()
        }
        assertEquals(listOf("first", "second", "third"), read)
        assertEquals(listOf("second", "third"), file.map { String(it) })
        assertEquals(2, file.size())
    }
}
