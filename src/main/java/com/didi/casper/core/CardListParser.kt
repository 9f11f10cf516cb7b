/*
 * Wraps a JSON array so invoking it suspends while parsing card models.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.parseCardModels
import org.json.JSONArray

class CardListParser(private val jsonArray: JSONArray) {
    suspend operator fun invoke() = jsonArray.parseCardModels()
}
