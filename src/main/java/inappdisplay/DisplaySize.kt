package inappdisplay

/** How a media nudge is shown: in its place in the layout, or over the whole screen. */
enum class DisplaySize { MINIMISED, FULLSCREEN }
