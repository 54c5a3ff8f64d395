package androidx.camera.camera2.internal;

import app.util.BindingFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the binding maps handlers register: {@link #y} one binding under its key, {@link #k} a
 * binding for a further tag over such a map, {@link #C} the finished, read-only map; {@link #v}
 * ends a data class's text.
 */
public final class O_2 {
    private O_2() {
    }

    public static HashMap y(Class<?> key, Object binding) {
        HashMap<Class<?>, Object> map = new HashMap<>();
        map.put(key, binding);
        return map;
    }

    public static BindingFactory k(HashMap parent, int tag) {
        return new BindingFactory(tag, parent);
    }

    public static Map C(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /** Appends {@code value} and {@code end} to {@code sb}: the tail of a data class's toString. */
    public static String v(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** A builder holding {@code first} followed by {@code second}, for more to be appended. */
    public static StringBuilder x(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }
}
