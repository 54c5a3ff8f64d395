package app.ui;

/**
 * The colours of a button.
 */
public interface ButtonColors {
}
