/*
 * Holds string key constants in a companion object, split into a strived set and a
 * passenger-cancel set; both sets use the same title, subtitle and tts strings and differ only in
 * card text.
 */
package com.didi.sdk.business.core.broadorder.view.hundredeightfyofl

class ApolloKeys {

    companion object {
        const val STRIVED_TITLE_KEY = "title"
        const val STRIVED_SUBTITLE_KEY = "subtitle"
        const val STRIVED_CARD_TEXT_KEY = "hhdriver_strived_card_text"
        const val STRIVED_TTS_KEY = "tts"

        const val PASSENGER_CANCEL_TITLE_KEY = "title"
        const val PASSENGER_CANCEL_SUBTITLE_KEY = "subtitle"
        const val PASSENGER_CANCEL_CARD_TEXT_KEY = "hhdriver_passenger_cancel_card_text"
        const val PASSENGER_CANCEL_TTS_KEY = "tts"
    }
}
