package fontresources

import fonts.FontEntry

/** A font family declared in resources, as its font files. */
class FamilyFilesEntry(val entries: Array<FontEntry>)
