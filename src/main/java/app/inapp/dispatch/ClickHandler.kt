package app.inapp.dispatch

/** Handles the app's in-app clicks. */
interface ClickHandler
