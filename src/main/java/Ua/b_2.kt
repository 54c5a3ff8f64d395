package Ua

import perfmetrics.AppProcessState
import perfmetrics.PerfRecord

/** A performance record kept until the transport can send it: the record being built [a], the app's state [b]. */
class b_2(@JvmField val a: PerfRecord.Builder, @JvmField val b: AppProcessState?)
