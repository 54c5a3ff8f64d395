package E2

import M2.A_2

/** When an analytics event happened ([realtimeMs], elapsed realtime) and for which period. */
class EventTime(val realtimeMs: Long, val mediaPeriodId: A_2?)
