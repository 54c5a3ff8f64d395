package com.appsflyer.internal

/** A queued attribution task. */
class AFi1aSDK(val name: String)
