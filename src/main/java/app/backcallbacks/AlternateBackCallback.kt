package app.backcallbacks

/** The callback of a predictive back handler, which follows the back gesture as it goes. */
abstract class AlternateBackCallback(enabled: Boolean) : BackCallback(enabled)
