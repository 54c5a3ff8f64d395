package display

/**
 * Notification theme: small and large icon drawables, accent colour resource, and whether the
 * app's name is shown.
 */
data class ThemeConfig(val smallIcon: Int, val largeIcon: Int, val notificationColor: Int, val isMultipleNotificationInDrawerEnabled: Boolean)
