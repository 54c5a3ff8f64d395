package app.callbacks;

/**
 * Ordinals 0 to 2 index the SwitchMapHolder and RefreshSwitchMapHolder tables, built at class load.
 */
public enum LoadType {
    REFRESH, PREPEND, APPEND;
}
