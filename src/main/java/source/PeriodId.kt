package source

/**
 * Names one period of the media a player plays: the uid of the period in its timeline and the
 * sequence number of the window that holds it.
 */
class PeriodId(val periodUid: Any, val windowSequenceNumber: Long) {
    override fun equals(other: Any?): Boolean =
        other is PeriodId && other.periodUid == periodUid && other.windowSequenceNumber == windowSequenceNumber

    override fun hashCode(): Int = 31 * periodUid.hashCode() + windowSequenceNumber.hashCode()

    override fun toString(): String = "PeriodId(periodUid=$periodUid, windowSequenceNumber=$windowSequenceNumber)"
}
