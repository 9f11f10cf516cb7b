// Stand-in for the foundation string codec (outside code): reads a stream into a UTF-8 string.
package com.didichuxing.foundation.codec

import java.io.InputStream

class StringDeserializer {
    fun deserialize(input: InputStream): String = input.bufferedReader().use { it.readText() }
}
