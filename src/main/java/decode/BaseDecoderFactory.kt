package decode

/** Makes image decoders that use the decoders every API level has. */
class BaseDecoderFactory
