package decode

/** Makes image decoders that use BitmapFactory (before API 28). */
class LegacyDecoderFactory
