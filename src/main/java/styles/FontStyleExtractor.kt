package styles

/** Reads the weight and italic flag of a font; [kind] says which kind of font entry it reads. */
class FontStyleExtractor(val kind: Int)
