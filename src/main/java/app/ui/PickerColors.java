package app.ui;

/**
 * The colours of a date picker.
 */
public interface PickerColors {
}
