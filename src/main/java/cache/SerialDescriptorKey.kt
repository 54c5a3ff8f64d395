package cache

/** A key under which a value is cached for a serial descriptor. */
class SerialDescriptorKey
