package audio

import dispatch.AudioEventDispatcher

/** Delivers one audio event; [kind] 5 is an audio sink error. */
class AudioEventTask(val dispatcher: AudioEventDispatcher, val error: Exception?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) {
            dispatcher.listener?.onAudioSinkError(error)
        }
    }
}
