package F2

/** Cues of text to show, as a text renderer hands them on. */
class l
