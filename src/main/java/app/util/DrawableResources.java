package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.P0_2;

public abstract class DrawableResources {
    /**
     * Returns the drawable for the specified resource ID.
     *
     * @param context The context to resolve the resource with.
     * @param resId   The ID of the Drawable.
     * @return The drawable.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return P0_2.b().c(context, resId);
    }

    /**
     * Maps an index from 0 to 5 to the value one above it; any other index gives 1.
     */
    public static int toLevel(int level) {
        int[] levels = {1, 2, 3, 4, 5, 6};
        // Examples: 0 gives 1 and 5 gives 6, while 6, -1 or any other index also gives 1, so index
        // 0 and an out-of-range index give the same result.
        for (int index = 0; index < 6; index++) {
            int currentLevel = levels[index];
            int currentIndex = currentLevel - 1;
            if (currentLevel == 0) {
                throw null;
            }
            if (currentIndex == level) {
                return currentLevel;
            }
        }
        return 1;
    }
}
