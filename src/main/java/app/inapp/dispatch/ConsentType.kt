package app.inapp.dispatch

/** The kinds of consent the measurement service keeps. */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
}
