package format.structure

/** One element of a concatenated format. */
interface FormatElement : FormatStructure
