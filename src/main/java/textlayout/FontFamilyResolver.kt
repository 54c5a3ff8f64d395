package textlayout

/** The typeface finder, under the package name the background text measurement takes it by. */
typealias FontFamilyResolver = typefaces.FontFamilyResolver
