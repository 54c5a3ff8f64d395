package emoji

import inapp.SdkCoreHelper

/** The signature lookup EmojiInitializer uses from API 28 on; the lookup itself is SdkCoreHelper's. */
class FontProviderApi28(type: Int) : SdkCoreHelper(type)
