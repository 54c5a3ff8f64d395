package transitions

/**
 * How content scales in or out: around [origin], fractions of its width and height packed as
 * float bits (x high).
 */
class ScaleSpec(val origin: Long)
