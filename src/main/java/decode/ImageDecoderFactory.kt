package decode

/** Makes image decoders that use android.graphics.ImageDecoder (API 28+). */
class ImageDecoderFactory
