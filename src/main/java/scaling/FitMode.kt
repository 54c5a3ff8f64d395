package scaling

/**
 * How content is placed in a view of another size. ORIGINAL_* keep its size, CROP_* cover the view,
 * INSIDE_* keep the size when it fits and fit otherwise; the suffix names the pivot.
 */
enum class FitMode {
    NONE,
    FILL,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    ORIGINAL_TOP_LEFT,
    ORIGINAL_CENTER_LEFT,
    ORIGINAL_BOTTOM_LEFT,
    ORIGINAL_TOP_CENTER,
    ORIGINAL_CENTER,
    ORIGINAL_BOTTOM_CENTER,
    ORIGINAL_TOP_RIGHT,
    ORIGINAL_CENTER_RIGHT,
    ORIGINAL_BOTTOM_RIGHT,
    CROP_TOP_LEFT,
    CROP_CENTER_LEFT,
    CROP_BOTTOM_LEFT,
    CROP_TOP_CENTER,
    CROP_CENTER,
    CROP_BOTTOM_CENTER,
    CROP_TOP_RIGHT,
    CROP_CENTER_RIGHT,
    CROP_BOTTOM_RIGHT,
    INSIDE_START,
    INSIDE_CENTER,
    INSIDE_END
}
