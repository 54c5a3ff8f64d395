package app.ui;

/**
 * Sizes shared by popup menus, in density-independent pixels.
 */
public final class PopupDefaults {
    private PopupDefaults() {
    }

    /** The room a menu keeps from the window's top and bottom edges when it is placed against them. */
    public static final float verticalMargin = 48f;
}
