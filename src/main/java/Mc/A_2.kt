package Mc

import defaultlog.DefaultLogger

/** An SDK instance as the push module sees it: [d] is its logger. */
class A_2(@JvmField val d: DefaultLogger)
