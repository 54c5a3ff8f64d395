package encoders

import codec.ResourceEncoder

/** An [encoder] for data of [dataClass] and its subclasses. */
class EncoderEntry(val dataClass: Class<*>, val encoder: ResourceEncoder)
