/*
 * Builds a LoadType lookup table at class load in which only REFRESH maps to 1, while PREPEND and
 * APPEND keep the default 0.
 */
package app.callbacks;

public abstract class RefreshSwitchMapHolder {
    // Ordinal lookup table for switches on LoadType
    public static final int[] $SwitchMap$app$callbacks$LoadType;

    static {
        int[] map = new int[LoadType.values().length];
        // If REFRESH cannot be resolved, the NoSuchFieldError is swallowed and initialisation
        // still completes.
        try {
            map[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callbacks$LoadType = map;
    }
}
