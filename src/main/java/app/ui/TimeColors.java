package app.ui;

/**
 * The colours of a time picker.
 */
public interface TimeColors {
}
