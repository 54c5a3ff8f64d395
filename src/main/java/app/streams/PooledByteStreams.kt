package app.streams

/** Describes where native libraries are looked for, for failure messages. */
class PooledByteStreams(val searchPaths: List<String>) {
    /** Appends the searched paths to [sb]. */
    fun appendDiagnostics(sb: StringBuilder) {
        sb.append("Searched paths: ").append(searchPaths.joinToString(", "))
    }
}
