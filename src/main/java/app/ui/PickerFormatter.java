package app.ui;

/**
 * Which dates and years a date picker lets the user select.
 */
public interface PickerFormatter {
}
