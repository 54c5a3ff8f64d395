package styling

/** A run of text drawn in one style. */
class StyleRun
