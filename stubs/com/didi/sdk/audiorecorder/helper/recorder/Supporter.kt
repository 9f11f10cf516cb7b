// Stand-in for the in-car recorder library (outside code): the receivers of its live 16 kHz PCM.
package com.didi.sdk.audiorecorder.helper.recorder

interface Supporter {

    interface Pcm16kProvider

    interface Pcm16kConsumer {
        fun onPcm16kFeed(bytes: ByteArray, length: Int)
        fun setPcm16kProvider(pcm16kProvider: Pcm16kProvider)
    }
}
