package fonts

/** A font family by its system [name] ("sans-serif", "serif", ...). */
class FontFamily(val name: String)
