package app.ui;

import app.unit.PixelRect;

/**
 * Told where a popup was placed: the anchor it opened from and the popup's own bounds.
 */
public interface PositionCallback {
    void invoke(PixelRect anchorBounds, PixelRect popupBounds);
}
