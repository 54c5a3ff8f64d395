/*
 * Builds Typeface objects by copying a stream or a resource into a temporary file, loading the
 * font from that path and deleting the file whatever the outcome. Failure anywhere yields null,
 * not an exception. Also picks the closest entry for a style bit mask, and holds static React
 * Native helpers that report notification permission, fetch the permission-aware host Activity and
 * check permission names against Manifest.permission. Subclasses supply createTypeface and
 * createFromFonts.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import fontresources.FamilyFilesEntry;
import fonts.FontEntry;
import notify.NotificationHelper;
import permissions.PermissionAwareActivity;
import styles.FontStyleExtractor;

public abstract class FontProviderBase {
	public static int sdkLevel;

	public FontProviderBase() {
		new ConcurrentHashMap<>();
	}

	/**
	 * Returns null if no temp file can be made, the copy fails or Typeface.createFromFile throws a
	 * RuntimeException; once the file exists, the finally block deletes it on each path, success
	 * included.
	 */
	public Typeface createFromStream(Context context, InputStream is) {
		final File tmpFile = FontFileUtils.createTempFile(context);
		if (tmpFile == null) {
			return null;
		}
		final Typeface copyFromInputStream;
		try {
			if (!FontFileUtils.copyStreamToFile(tmpFile, is)) {
				return null;
			}
			copyFromInputStream = Typeface.createFromFile(tmpFile.getPath());
		} catch (RuntimeException e) {
			return null;
		} finally {
			tmpFile.delete();
		}
		return copyFromInputStream;
	}

	/**
	 * Same steps as createFromStream, except the bytes come from the resource id.
	 */
	public Typeface createFromResources(Context context, Resources resources, int id, String fileName, int style) {
		final File tmpFile = FontFileUtils.createTempFile(context);
		if (tmpFile == null) {
			return null;
		}
		final Typeface copyFromInputStream;
		try {
			if (!FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
				return null;
			}
			copyFromInputStream = Typeface.createFromFile(tmpFile.getPath());
		} catch (RuntimeException e) {
			return null;
		} finally {
			tmpFile.delete();
		}
		return copyFromInputStream;
	}

	// Picks the font closest to the requested weight and italic flag.
	public FontEntry findBestFont(FontEntry[] fonts, int desiredStyle) {
		new FontStyleExtractor(2);
		// Bit 0 of the style picks weight 700 over 400, and bit 1 asks for italic.
		int mDesiredWeight = (desiredStyle & 1) == 0 ? 400 : 700;
		boolean mDesiredItalic = ((desiredStyle & 2) != 0);
		FontEntry bestFont = null;
		int bestScore = Integer.MAX_VALUE;

		for (final FontEntry font : fonts) {
			// Weight distance is doubled, so an italic mismatch (1 point) only breaks ties: asking
			// for upright 700, italic 700 scores 1 and upright 600 scores 200.
			final int score = Math.abs(font.weight - mDesiredWeight) * 2 + (font.italic == mDesiredItalic ? 0 : 1);
			// The strict comparison keeps the first of equally scored fonts; an empty array
			// returns null.
			if (bestFont == null || bestScore > score) {
				bestFont = font;
				bestScore = score;
			}
		}
		return bestFont;
	}

	public static WritableMap notificationPermissionMap(ReactApplicationContext reactContext, String statusDenied) {
		final NotificationHelper notificationHelper = new NotificationHelper(reactContext);
		final boolean areNotificationsEnabled = notificationHelper.notificationManager.areNotificationsEnabled();

		final WritableMap params = Arguments.createMap();
		final WritableMap settings = Arguments.createMap();

		// The denied value is the caller's string, and the settings map is always empty.
		params.putString("status", areNotificationsEnabled ? "granted" : statusDenied);
		params.putMap("settings", settings);
		return params;
	}

	public static PermissionAwareActivity getPermissionAwareActivity(
			ReactApplicationContext mReactContext) {
		final Activity activity = mReactContext.getCurrentActivity();
		if (activity == null) {
			throw new IllegalStateException(
					"Tried to use permissions API while not attached to an Activity.");
		} else if (!(activity instanceof PermissionAwareActivity)) {
			throw new IllegalStateException(
					"Tried to use permissions API but the host Activity doesn't"
							+ " implement PermissionAwareActivity.");
		}
		return (PermissionAwareActivity) activity;
	}

	public static boolean isPermissionUnknown(String permission) {
		// This permission is always treated as known, without the field lookup below.
		if ("android.permission.SCHEDULE_EXACT_ALARM".equals(permission)) {
			return false;
		}
		// Prefixes are stripped so the bare name can be looked up as a field:
		// "android.permission.CAMERA" becomes CAMERA, which is found, so the result is false.
		String permission2 = permission.replace("android.permission.", "")
				.replace("com.android.voicemail.permission.", "");
		try {
			Manifest.permission.class.getField(permission2);
			return false;
		} catch (NoSuchFieldException e) {
			return true;
		}
	}

	public Typeface createFallbackTypeface(final Context context, final int style,
			final List fonts) {
		// This base version always throws IllegalStateException, whatever the arguments.
		throw new IllegalStateException("createFromFontInfoWithFallback "
				+ "must only be called on API 29+");
	}

	public abstract Typeface createTypeface(Context context, FamilyFilesEntry family, Resources resources,
			int style);

	public abstract Typeface createFromFonts(Context context, FontEntry[] mFonts, int style);
}
