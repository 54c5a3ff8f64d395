package ah

import kotlinx.coroutines.flow.FlowCollector

/** Takes the values a stream emits (obfuscated name). */
interface i_2 : FlowCollector<Any?>
