package emoji

/** How an emoji found in text is to be styled; bit 4 of [flags] leaves it unstyled. */
class SpanFlags(@JvmField val flags: Int)
