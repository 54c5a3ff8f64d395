package app.imaging

import app.keys.KeyBuilder

/** The loader's components; each keyer is paired with the type of data it keys. */
class ComponentRegistry(val keyers: List<Pair<KeyBuilder, kotlin.jvm.internal.i_2>>)
