package firebasecore

/** A Firebase app, by [name]. */
class FirebaseAppRef(val name: String)
