/*
 * Binds one address row of the destination guide card: the poi's display name, an optional
 * recommendation tag drawn as a colored and bordered label, and a selected or normal look. After
 * layout, a posted task caps the name's width so it leaves room for the label and a margin. Clicks
 * are attached to the inner row layout through setOnItemClickListener.
 */
package com.sdk.address.address.confirm.destination.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.util.DensityUtil
import com.sdk.address.util.setColor
import com.sdk.address.util.setStrokeColor
import com.sdk.address.util.setTColor

class DestinationItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.destination_guidecard_address_item, parent, false)
) {
    private val nameTv: TextView = itemView.findViewById(R.id.destination_item_name)
    private val labelTv: TextView = itemView.findViewById(R.id.destination_item_label)
    private val itemLayout: LinearLayout = itemView.findViewById(R.id.destination_item_layout)

    fun setItem(poiAddress: PoiAddress?) {
        //名字
        poiAddress?.poi?.let {
            nameTv.text = it.base_info.displayname
            //角标
            if (it.extend_info?.recTag != null) {
                labelTv.visibility = View.VISIBLE
                //角标文本
                labelTv.text = it.extend_info!!.recTag.name
                //角标文本颜色
                labelTv.setTColor(it.extend_info!!.recTag.contentColor)
                //角标背景色
                val labelBgDrawable = labelTv.background.mutate() as GradientDrawable
                labelBgDrawable.setColor(it.extend_info!!.recTag.backgroundColor)
                //角标边框色
                labelBgDrawable.setStrokeColor(
                        it.extend_info!!.recTag.borderWidth,
                        it.extend_info!!.recTag.borderColor
                )
                labelTv.background = labelBgDrawable
            } else {
                labelTv.visibility = View.GONE
            }
            // Both branches set the background and the name color, so a recycled holder never
            // keeps the selected look of an earlier item.
            if (poiAddress.isSelected) {
                itemLayout.setBackgroundResource(R.drawable.destination_point_guidecard_subpoi_item_selected_bg)
                nameTv.setTextColor(Color.parseColor("#FF7741"))
            } else {
                itemLayout.setBackgroundResource(R.drawable.destination_guide_card_item_bg)
                nameTv.setTextColor(Color.parseColor("#000000"))
            }
            // Posted so the row has been laid out by then, and itemLayout.width is its real width
            // rather than 0 on a first bind.
            nameTv.post {
                val itemWidth = itemLayout.width
                val marginRight = DensityUtil.dip2px(itemView.context, 34f)
                if (it.extend_info?.recTag != null) {
                    val recTag = if (labelTv.visibility == View.VISIBLE) it.extend_info!!.recTag else null
                    recTag?.let { shownTag ->
                        try {
                            val labelTextPaint = labelTv.paint
                            val labelMaxLen = labelTextPaint.measureText(shownTag.name)
                            // The name gets what is left after the label text and the margin; for
                            // example, a 600px row, a 120px label and a 102px margin give a max
                            // width of 378px.
                            nameTv.maxWidth = itemWidth - labelMaxLen.toInt() - marginRight
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // No label: a cap left by an earlier tagged item of a recycled holder is lifted.
                    nameTv.maxWidth = Int.MAX_VALUE
                }
            }
        }
    }

    /**
     * The listener is set on the inner row layout, not on itemView, so only taps inside that
     * layout trigger it.
     */
    fun setOnItemClickListener(onClickListener: View.OnClickListener?) {
        itemLayout.setOnClickListener(onClickListener)
    }
}
