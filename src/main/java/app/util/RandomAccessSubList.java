/*
 * A WrappedListView that adds only the RandomAccess marker, so code testing for that interface can
 * choose indexed access; all list behaviour comes from the superclass.
 */
package app.util;

import java.util.List;
import java.util.RandomAccess;

import collections.WrappedListView;

public final class RandomAccessSubList extends WrappedListView implements RandomAccess {
	public RandomAccessSubList(MultimapStore wrapperCollection, Object key, List delegate,
			WrappedListView parent) {
		super(wrapperCollection, key, delegate, parent);
	}
}
