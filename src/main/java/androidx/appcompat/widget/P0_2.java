package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The process-wide drawable lookup: {@link #b()} gives the one instance, {@link #c} a drawable by
 * resource id.
 */
public final class P0_2 {
    private static P0_2 instance;

    public static synchronized P0_2 b() {
        if (instance == null) {
            instance = new P0_2();
        }
        return instance;
    }

    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
