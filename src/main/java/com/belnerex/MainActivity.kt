package com.belnerex

import android.app.Activity

/** The app's screen, the activity the React Native views are shown in. */
class MainActivity : Activity()
