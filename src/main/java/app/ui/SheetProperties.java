package app.ui;

/**
 * How a bottom sheet's window behaves (dismissal, focus, secure content).
 */
public interface SheetProperties {
}
