/*
 * Builds at class load a table indexed by LoadType ordinal that maps REFRESH to 1, PREPEND to 2
 * and APPEND to 3; an unmapped slot reads 0.
 */
package app.callbacks;

public abstract class SwitchMapHolder {
    // Ordinal lookup table for switches on LoadType
    public static final int[] $SwitchMap$app$callbacks$LoadType;

    static {
        int[] map = new int[LoadType.values().length];
        // Each entry is set in its own try, so an unresolvable constant leaves only its own slot
        // at 0; for example, APPEND at ordinal 2 still reads 3 if PREPEND fails.
        try {
            map[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callbacks$LoadType = map;
    }
}
