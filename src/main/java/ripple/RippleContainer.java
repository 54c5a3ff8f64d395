/*
 * An invisible ViewGroup that hosts the RippleInstance views lent to ripple nodes. It starts with
 * one instance, which is listed as active and also as disposed and so free to hand out. It records
 * a limit of five in maxRippleCount and keeps node–instance maps in rippleState. Layout and
 * measuring are turned off, so the container takes no space.
 */
package ripple;

import android.content.Context;
import android.view.ViewGroup;

import com.belnerex.R;

import java.util.ArrayList;

import app.inapp4.PushRouter;

public final class RippleContainer extends ViewGroup {
    public final int maxRippleCount;
    public final ArrayList activeRipples;
    public final ArrayList disposedRipples;
    public final PushRouter rippleState;
    /**
     * Count of instances created so far; it starts at 1 for the instance added in the constructor.
     */
    public int rippleCount;

    public RippleContainer(Context context) {
        super(context);
        this.maxRippleCount = 5;
        this.activeRipples = new ArrayList();
        this.disposedRipples = new ArrayList();
        // PooledRippleNode.E0 reads and edits the maps held here through their primary and
        // secondary fields.
        this.rippleState = new PushRouter(13);
        // Lets child ripples draw outside their own bounds, which unbounded ripples need.
        setClipChildren(false);
        RippleInstance rippleInstance = new RippleInstance(context);
        addView(rippleInstance);
        this.activeRipples.add(rippleInstance);
        this.disposedRipples.add(rippleInstance);
        this.rippleCount = 1;
        setTag(R.id.hide_in_inspector_tag, Boolean.TRUE);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero size, so the container never takes space from its siblings.
        setMeasuredDimension(0, 0);
    }

    /**
     * The empty body keeps changes in child ripples from sending layout requests up the view tree.
     */
    @Override
    public final void requestLayout() {
    }
}
