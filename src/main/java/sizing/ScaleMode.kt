package sizing

/** How an image is resized into a target box: to cover it (FILL) or to fit inside it (FIT). */
enum class ScaleMode {
    FILL,
    FIT,
}
