package d5

/** A size precision (obfuscated name): the same as [app.sizing.SizePrecision]. */
typealias d_2 = app.sizing.SizePrecision
