// Stands in for Media3's androidx.media3.ui.PlayerView (media3-ui AAR): the player's view; here only
// the image view that shows an image item's bitmap.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerView extends FrameLayout {
    private final ImageView imageView;

    public PlayerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        addView(imageView);
    }

    /** Shows {@code bitmap}, the image output's latest image, in the view's image view. */
    public static void a(PlayerView view, Bitmap bitmap) {
        view.imageView.setImageBitmap(bitmap);
        view.imageView.setVisibility(View.VISIBLE);
    }
}
