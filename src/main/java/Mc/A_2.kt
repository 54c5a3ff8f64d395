package Mc

/** An SDK instance, under the name the push module and the merged task runnable cast it by. */
typealias A_2 = sdk.SdkInstance
