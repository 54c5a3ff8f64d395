package io.sentry.android.core

import android.content.ContentProvider

/** A content provider of the Android integration that serves no data; DelegateAdapter checks who calls it. */
abstract class S_2 : ContentProvider()
