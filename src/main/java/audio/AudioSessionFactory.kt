package audio

import android.content.Context
import android.media.AudioManager

/** The system's audio manager, which hands out audio session ids. */
object AudioSessionFactory {
    @JvmStatic
    fun create(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
