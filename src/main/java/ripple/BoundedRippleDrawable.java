/*
 * Wraps the platform RippleDrawable so a ripple is either clipped by a white mask layer or drawn
 * with no mask. For unbounded ripples, getDirtyBounds raises the projected flag only for the
 * duration of the base-class bounds computation, and isProjected reports that flag.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import graphics.RippleTint;

public final class BoundedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public Integer rippleColor;
    public boolean projected;
    public RippleTint ripple;

    public BoundedRippleDrawable(boolean bounded) {
        // The ripple color starts as black and there is no content layer; a white ColorDrawable
        // mask limits the ripple to the bounds, while a null mask leaves it unbounded.
        super(ColorStateList.valueOf(Color.BLACK), null, bounded ? new ColorDrawable(Color.WHITE) : null);
        this.bounded = bounded;
    }

    // An unbounded ripple reports itself as projected only while its dirty bounds are computed.
    @Override
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        // Reset after every call, so isProjected is false outside getDirtyBounds for both bounded
        // and unbounded ripples.
        this.projected = false;
        return dirtyBounds;
    }

    @Override // android.graphics.drawable.RippleDrawable
    public final boolean isProjected() {
        return this.projected;
    }
}
