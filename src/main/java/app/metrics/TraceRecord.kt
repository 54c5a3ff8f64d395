/*
 * Holds a finished trace's data and builds it copy-on-write. The builder changes one record until
 * build() hands it out, then copies it before the next change. Custom attributes and sessions go
 * straight onto a record through the companion's helpers, bypassing the builder.
 */
package app.metrics

/**
 * The record a finished trace is sent as: its name, start time and duration (microseconds), its
 * counters, subtraces, custom attributes and sessions. Built through [Builder].
 */
class TraceRecord private constructor() {
    var name: String? = null
        private set
    var clientStartTimeUs: Long = 0L
        private set
    var durationUs: Long = 0L
        private set
    val counters = LinkedHashMap<String, Long>()
    val subtraces = ArrayList<TraceRecord>()
    val customAttributes = LinkedHashMap<String, String>()
    val perfSessions = ArrayList<Any?>()

    /**
     * Shallow copy: the maps and lists are new, but the subtrace records and session objects are
     * shared.
     */
    private fun copy(): TraceRecord {
        val copy = TraceRecord()
        copy.name = name
        copy.clientStartTimeUs = clientStartTimeUs
        copy.durationUs = durationUs
        copy.counters.putAll(counters)
        copy.subtraces.addAll(subtraces)
        copy.customAttributes.putAll(customAttributes)
        copy.perfSessions.addAll(perfSessions)
        return copy
    }

    /** Fills one record; a built record is copied before the builder changes it again. */
    class Builder internal constructor() {
        var instance: TraceRecord = TraceRecord()
            private set
        /**
         * Set by build() and cleared by the first change after it.
         */
        private var built = false

        /** Makes the instance this builder's own before it is changed. */
        fun copyOnWrite() {
            // Example: build() returns record A; a later setName copies A to B and names B, so A
            // keeps its old name.
            if (built) {
                instance = instance.copy()
                built = false
            }
        }

        fun setName(name: String?): Builder {
            copyOnWrite()
            instance.name = name
            return this
        }

        fun setClientStartTime(micros: Long): Builder {
            copyOnWrite()
            instance.clientStartTimeUs = micros
            return this
        }

        fun setDuration(micros: Long): Builder {
            copyOnWrite()
            instance.durationUs = micros
            return this
        }

        /**
         * A repeated name replaces the earlier counter value.
         */
        fun putCounter(value: Long, name: String): Builder {
            copyOnWrite()
            instance.counters[name] = value
            return this
        }

        fun addSubtrace(subtrace: TraceRecord): Builder {
            copyOnWrite()
            instance.subtraces.add(subtrace)
            return this
        }

        /**
         * No copy is made, so calling build() twice without a change between gives the same
         * instance.
         */
        fun build(): TraceRecord {
            built = true
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /**
         * Returns the record's own map, so writes to it change the record, even one already built.
         */
        @JvmStatic
        fun mutableCustomAttributes(record: TraceRecord): MutableMap<String, String> = record.customAttributes

        @JvmStatic
        fun addAllSessions(record: TraceRecord, sessions: List<Any?>) {
            record.perfSessions.addAll(sessions)
        }
    }
}
