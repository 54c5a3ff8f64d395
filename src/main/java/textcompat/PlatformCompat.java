/*
 * Static helpers that each make one newer-platform Android call: package-manager flags,
 * StaticLayout line-break settings, turning off recents screenshots, and an accessibility listener
 * cast. No API level is checked here, so callers must do that first.
 */
package textcompat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;
import android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener;

import com.belnerex.MainActivity;

public abstract class PlatformCompat {

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        // 128 is PackageManager.GET_META_DATA.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static void requirePackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        // Used for its exception: a missing package throws NameNotFoundException, and the returned
        // PackageInfo is discarded.
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    /**
     * Both overloads make the same call; this one accepts the app's own activity type.
     */
    public static void disableRecentsScreenshot(MainActivity mainActivity) {
        // The recents screen then shows no screenshot of this activity.
        mainActivity.setRecentsScreenshotEnabled(false);
    }

    public static void disableRecentsScreenshot(Activity activity) {
        activity.setRecentsScreenshotEnabled(false);
    }

    public static AccessibilityServicesStateChangeListener toAccessibilityListener(Object obj) {
        // An unchecked cast; an object that is not such a listener throws ClassCastException here.
        return (AccessibilityServicesStateChangeListener) obj;
    }
}
