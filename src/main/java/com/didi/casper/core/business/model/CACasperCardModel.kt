/*
 * Holds one card's parsed data plus the mutable results of rendering, and turns a JSON card list
 * into these models.
 */
package com.didi.casper.core.business.model

import android.view.View
import org.json.JSONArray
import java.io.File

/** One card of a list: its id, name, JS template URL and params, and what rendering gave it. */
class CACasperCardModel(
    val id: String?,
    val cardName: String,
    val tpl: String?,
    val params: Map<String, Any?>
) {
    /**
     * Written during rendering; null until then, or when rendering produced no view.
     */
    var view: View? = null
    /**
     * The template file from the resource loader; CasperHummerRenderEngine reads it with !!, so it
     * must be set before rendering.
     */
    var jsFile: File? = null
}

/** Where a template download was asked for; the value goes with the download's params. */
enum class CADownloadSource(val value: String) {
    RenderLoad("render_load"),
    Preview("preview")
}

/** Each object of the list becomes a card: "id", "name", "tpl" (template URL) and "params". */
suspend fun JSONArray.parseCardModels(): List<CACasperCardModel> =
    (0 until length()).mapNotNull { optJSONObject(it) }.map { card ->
        val params = card.optJSONObject("params")
        // optString gives an empty string for a missing key, and entries that are not objects were
        // dropped by mapNotNull. Param values are kept exactly as org.json returns them, so nested
        // objects stay JSONObject or JSONArray.
        CACasperCardModel(
            card.optString("id"),
            card.optString("name"),
            card.optString("tpl"),
            params?.keys()?.asSequence()?.associateWith { params.opt(it) } ?: emptyMap()
        )
    }
