/*
 * Static pass-throughs, each making one framework call from newer Android APIs. They cover a
 * Downloads URI, a named RenderNode, a trace counter and the audio capture policy. Others handle
 * accessibility timeouts, status bar contrast, styleable attribute capture for a date picker, and
 * cursor movement within a text run. None holds state; receivers come in as parameters.
 */
package textcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Trace;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;

import com.henninghall.date_picker.pickers.AndroidNative;

public abstract class TextCompat {

    public static Uri downloadsContentUri() {
        // The Downloads collection on the primary external volume.
        return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    }

    public static RenderNode createBlurRenderNode() {
        // The name only labels the node in debugging and tracing output.
        return new RenderNode("BlurViewNode");
    }

    public static void setTraceCounter(long counterValue, String counterName) {
        // The argument order differs from Trace.setCounter, since here the value comes first.
        Trace.setCounter(counterName, counterValue);
    }

    public static void allowAllCapturePolicy(AudioAttributes.Builder builder) {
        // Lets any app capture audio played with these attributes.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static int recommendedTimeout(AccessibilityManager accessibilityManager, int originalTimeout) {
        // Gives the user's preferred timeout for content that has controls, or originalTimeout if
        // no preference applies.
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, AccessibilityManager.FLAG_CONTENT_CONTROLS);
    }

    public static void disableStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveNumberPickerStyleable(AndroidNative androidNative, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Records attribute data with numberPickerStyle as the default style attribute and no
        // default style resource.
        androidNative.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, android.R.attr.numberPickerStyle, 0);
    }

    public static int textRunCursorAfter(TextPaint textPaint, CharSequence text, int contextEnd, int offset) {
        // Context runs from 0 to contextEnd in left-to-right direction; returns the cursor
        // position after offset, moving over whole grapheme clusters.
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }

    public static int textRunCursorBefore(TextPaint textPaint, CharSequence text, int contextEnd, int offset) {
        // Same context and direction as above, but returns the cursor position before offset.
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }
}
