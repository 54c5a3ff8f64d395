package app.autofill

/** Asks the platform's autofill service to fill, or stop filling, the app's autofill nodes. */
interface Autofill
