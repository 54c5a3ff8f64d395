// Stands in for com.facebook.soloader.SoLoader (soloader AAR), which loads the native libraries.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /** The mapping of merged native library names. */
    public static Object o;

    /** Nothing to unpack or load: no native library runs under the JVM. */
    public static void init(Context context, int flags) {
    }
}
