package datetime

import java.time.Instant

/** A point in time, as the date matchers take it. */
class InstantWrapper(val instant: Instant)
