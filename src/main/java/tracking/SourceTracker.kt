package tracking

import source.SourceHandle

/** Follows one [source]: how many times it was read. */
class SourceTracker(val source: SourceHandle) {
    @Volatile
    var reads = 0
}
