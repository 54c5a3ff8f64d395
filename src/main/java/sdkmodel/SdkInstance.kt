package sdkmodel

/** The SDK instance, under the package name the in-app view code uses for it. */
typealias SdkInstance = sdk.SdkInstance
