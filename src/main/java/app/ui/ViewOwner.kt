package app.ui

/** What owns a view and may go away before it. */
interface ViewOwner
