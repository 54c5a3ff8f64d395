package descriptors

/** Describes a serializable type. */
class Descriptor
