// Stands in for androidx.recyclerview.widget.RecyclerView (recyclerview AAR): a view group of item
// views; each child's view holder is kept in its tag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A list of item views. */
public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    /** The view holder of a child item view, or null for a view that is not an item. */
    public static Object J(View child) {
        return child == null ? null : child.getTag();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top - t, r - l, top - t + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
