/*
 * Adapts one of three targets to java.io.OutputStream, chosen by kind and cast from delegate on
 * every call. Kind 0 forwards everything to a FileOutputStream, kind 1 writes to its delegate and
 * ignores flush and close, and any other kind takes the sink branch.
 */
package datastore

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class StreamAdapter private constructor(val delegate: Any, val kind: Int) : OutputStream() {
  constructor(fileOutputStream: FileOutputStream) : this(fileOutputStream, KIND_FILE)

  constructor(sink: Zh.j_2, kind: Int) : this(sink as Any, kind)

  override fun write(b: Int) {
    when (kind) {
      KIND_FILE -> (delegate as FileOutputStream).write(b)
      KIND_BUFFER -> (delegate as Zh.i_2).A0(b)
      else -> {
        // Refuses writes once the delegate's i flag is true, and calls a() after every byte or
        // array written.
        val sink = delegate as Zh.C_2
        if (sink.i) throw IOException("closed")
        sink.e.A0(b.toByte().toInt())
        sink.a()
      }
    }
  }

  /**
   * For kinds other than the file, OutputStream's default turns this into write(b, 0, b.size),
   * reaching the three-argument override below.
   */
  override fun write(b: ByteArray) {
    when (kind) {
      KIND_FILE -> (delegate as FileOutputStream).write(b)
      else -> super.write(b)
    }
  }

  override fun write(b: ByteArray, off: Int, len: Int) {
    when (kind) {
      KIND_FILE -> (delegate as FileOutputStream).write(b, off, len)
      KIND_BUFFER -> (delegate as Zh.i_2).write(b, off, len)
      else -> {
        val sink = delegate as Zh.C_2
        if (sink.i) throw IOException("closed")
        sink.e.write(b, off, len)
        sink.a()
      }
    }
  }

  override fun flush() {
    when (kind) {
      KIND_FILE -> (delegate as FileOutputStream).flush()
      KIND_BUFFER -> {}
      else -> {
        val sink = delegate as Zh.C_2
        if (!sink.i) sink.flush()
      }
    }
  }

  /**
   * Only the sink kind closes its delegate; the file stream is not closed here.
   */
  override fun close() =
    when (kind) {
      KIND_FILE,
      KIND_BUFFER -> {}
      else -> (delegate as Zh.C_2).close()
    }

  override fun toString(): String =
    when (kind) {
      KIND_BUFFER -> "${delegate as Zh.i_2}.outputStream()"
      KIND_SINK -> "${delegate as Zh.C_2}.outputStream()"
      else -> super.toString()
    }

  companion object {
    private const val KIND_FILE = 0
    private const val KIND_BUFFER = 1
    private const val KIND_SINK = 2
  }
}
