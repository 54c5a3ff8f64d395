/*
 * Adapts two sources to java.util.Iterator, the constructor fixing which one in mode. In mode 0
 * source iterates a CollectionMultimap's map entries: next keeps the entry in current and returns
 * its key, and remove drops that whole entry. In mode 1 source holds a c_2 and current its g_2,
 * and every call goes to them.
 */
package app.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.util.Checks;
import io.sentry.cache.tape.c_2;
import io.sentry.cache.tape.g_2;

// Mode 0 iterates over the keys of a map whose values are collections;
// mode 1 iterates over the decoded elements of a queue.
public final class CacheIterator implements Iterator {
	public final Object source;
	public Object current;
	public final int mode;
	CollectionMultimap multimap;

	@Override
	public boolean hasNext() {
		switch (mode) {
		case 0:
			return ((Iterator) source).hasNext();
		default:
			return ((g_2) current).hasNext();
		}
	}

	@Override
	public Object next() {
		switch (mode) {
		case 0: {
			Map.Entry entry = (Map.Entry) ((Iterator) source).next();
			current = entry;
			return entry.getKey();
		}
		default:
			return ((c_2) source).i.k(((g_2) current).next());
		}
	}

	@Override
	public void remove() {
		switch (mode) {
		case 0: {
			Checks.checkState("no calls to next() since the last call to remove()", current != null);
			final Map.Entry entry = (Map.Entry) current;
			Collection value = (Collection) entry.getValue();
			((Iterator) source).remove();
			// The size is taken away before clear, since after clear it would be 0 and totalSize
			// would go out of step.
			multimap.totalSize -= value.size();
			value.clear();
			// Clearing current makes a second remove without a fresh next fail the checkState
			// above.
			current = null;
			break;
		}
		default:
			((g_2) current).remove();
		}
	}

	public CacheIterator(final CollectionMultimap hashMap, Iterator it) {
		source = it;
		multimap = hashMap;
		mode = 0;
	}

	public CacheIterator(final c_2 hashMap, g_2 it) {
		source = hashMap;
		current = it;
		mode = 1;
	}
}
