package app.ui;

/**
 * Whether a date picker shows its calendar or its text input.
 */
public interface PickerMode {
}
