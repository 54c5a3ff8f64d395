package app.files

import sdk.SdkInstance

/** The media files of one instance's in-app campaigns. */
class InAppFileManager(val sdkInstance: SdkInstance)
