package Jb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the Play install referrer through the install-referrer library, reached by reflection so
 * the app runs without it: {@code f} and {@code g} are the library's client and listener classes,
 * null when the library is not bundled. {@code b} is the connected client, {@code c} the listener
 * proxy, and the referrer is saved in {@code a} under "installReferrer".
 */
public class c_2 {
    public static final Class<?> f = load("com.android.installreferrer.api.InstallReferrerClient");
    public static final Class<?> g = load("com.android.installreferrer.api.InstallReferrerStateListener");

    public final SharedPreferences a;
    public Object b;
    public Object c;

    public c_2(Context context) {
        a = context.getSharedPreferences("react-native-device-info", Context.MODE_PRIVATE);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
