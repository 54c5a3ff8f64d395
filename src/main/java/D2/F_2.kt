package D2

import w2.Timeline

/** One playlist item as the player last saw it: its timeline [b]. */
class F_2(@JvmField var b: Timeline)
