/*
 * Binds the head row of a destination guide list from a poi's drop-off card info. The card top
 * fills the title text and its color. The card bottom is shown as content text, with color spans
 * taken from its attribute list. When the bottom is missing or its text is empty, the content view
 * stays hidden.
 */
package com.sdk.address.address.confirm.destination.card

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.util.matchColor
import com.sdk.address.util.setTColor
import com.sdk.address.util.tryCatch
import com.sdk.poibase.model.RpcPoi

class DestinationHeadViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.destination_guide_head_item_layout, parent, false)
) {
    private val headerTv: TextView = itemView.findViewById(R.id.destination_guide_head_title)
    private val contentTv: TextView = itemView.findViewById(R.id.destination_guide_head_content)
    fun setItem(poi: RpcPoi?) {
        // Cleared first, so a recycled holder bound to a poi without drop-off card info or card
        // top shows none of the text of the item it showed before.
        headerTv.text = ""
        contentTv.visibility = View.GONE
        if (poi?.extend_info?.dropOffCardInfo != null) {
            val dropOffCardInfo = poi.extend_info!!.dropOffCardInfo
            val header = dropOffCardInfo?.cardTop
            header?.let {
                headerTv.text = it.content
                headerTv.setTColor(it.contentColor)
            }
            if (dropOffCardInfo.cardBottom != null && !TextUtils.isEmpty(dropOffCardInfo.cardBottom.content)) {
                contentTv.visibility = View.VISIBLE
                val contentStr = dropOffCardInfo.cardBottom.content
                val contentAttr = dropOffCardInfo.cardBottom.contentattribute
                val spannableString = SpannableString(contentStr)
                // Each attribute colors the range from location up to location + length; for
                // example, location 2 with length 3 colors characters 2, 3 and 4.
                for (textAttr in contentAttr) {
                    if (textAttr == null) continue
                    // Only colors that matchColor accepts reach Color.parseColor, and setSpan runs
                    // inside tryCatch, since a range past the end of the text makes setSpan throw.
                    if (matchColor(textAttr.color)) {
                        tryCatch {
                            // With exclusive edges, text inserted at either end of the range does
                            // not take the color.
                            spannableString.setSpan(ForegroundColorSpan(Color.parseColor(textAttr.color)),
                                    textAttr.location, textAttr.location + textAttr.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                contentTv.text = spannableString
            } else {
                contentTv.visibility = View.GONE
            }
        }

    }
}
