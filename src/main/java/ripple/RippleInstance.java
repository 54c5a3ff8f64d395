package ripple;

import android.content.Context;
import android.view.View;

/**
 * A view that draws one node's ripple; the container hands it out and takes it back for reuse.
 */
public final class RippleInstance extends View {
    public BoundedRippleDrawable ripple;

    public RippleInstance(Context context) {
        super(context);
    }

    // Hides the ripple drawn so far and stops its animation, so the view can serve another node.
    public final void dispose() {
        BoundedRippleDrawable ripple = this.ripple;
        if (ripple != null) {
            ripple.setVisible(false, false);
            unscheduleDrawable(ripple);
        }
    }
}
