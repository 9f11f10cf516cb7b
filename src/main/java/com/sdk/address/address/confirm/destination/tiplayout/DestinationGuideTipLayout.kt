/*
 * Shows a one-time guide hint using the same bubble layout as the drag tip, but with its own text
 * and its own SharedPreferences file and key, so the two bubbles are tracked separately. On the
 * first call, showGuideTipLayout shows the bubble and sets the flag; on later calls it hides it.
 * Hiding uses GONE, so the bubble frees its layout space, and the close button only hides it, with
 * no callback.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R

class DestinationGuideTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {


    private val mDestinationTipContent: TextView  // 正文布局
    private val mDestinationTipClose: ImageView  // 关闭按钮View

    companion object {

        /**
         * 用来存储是否有展示过气泡
         * */
        private const val DESTINATION_GUIDE_SP_NAME = "map_destination_guide_tip_sp_name"  // SP的名字
        private const val DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW = "map_destination_guide_tip_show"  // SP存储是否显示过目的地引导气泡
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.destination_guide_drag_tip_layout, this)
        // 设置content的文字
        mDestinationTipContent = findViewById<TextView>(R.id.destination_tip_content)
        mDestinationTipContent.setText(R.string.destination_guide_tip_content)
        // 初始化close按钮
        mDestinationTipClose = findViewById<ImageView>(R.id.destination_tip_close)
        // 先设置View不可见
        setVisibility(View.GONE)

        mDestinationTipClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only hides the bubble; the flag was already stored when it was shown, so it does
                // not come back.
                setVisibility(View.GONE)  // View不可见
            }
        })
    }


    /**
     * 显示"引导气泡"布局：
     * 如果未展示过，则显示布局并设置"引导气泡"看过的标志SP参数；否则隐藏布局
     * */
    fun showGuideTipLayout() {
        // 判断SP是否有存"引导气泡"展示，如果有，则不显示信息；如果没有，则显示。
        if (!hasGuideTipShowBySharedPreferences()) {
            // SP没有存储，则"需要"显示"引导气泡"提示引导框
            setVisibility(View.VISIBLE)  // 显示控件

            // 设置SP信息，存有GUIDE-TIP提示已经显示过
            setGuideTipShowToSharedPreferences()
        } else {
            // SP已存储，设置tip不可见
            setVisibility(View.GONE)
        }
    }


    /**
     * 存储 展示"引导气泡"信息到SP中
     * */
    private fun setGuideTipShowToSharedPreferences() {
        try {
            val destinationDropSP = context.getSharedPreferences(DESTINATION_GUIDE_SP_NAME, Context.MODE_PRIVATE)
            // apply updates the in-memory values at once, so a repeated showGuideTipLayout reads
            // true and keeps the bubble GONE.
            destinationDropSP.edit().putBoolean(DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW, true).apply()
        } catch (e: Exception) {
            // If storing fails, the flag stays unset and the bubble shows again on the next call;
            // the log tag is the same one the drag tip uses.
            Log.i("DestinationGuideDrop", "setGuideTipShowToSharedPreferences exception: ${e.message}")
        }
    }


    /**
     * 目的地引导提示信息是否已经展示过SP，
     * 如果有，返回true;
     * 否则，返回false
     * */
    private fun hasGuideTipShowBySharedPreferences(): Boolean {
        var tipHasShow = false
        try {
            val destinationDropSP = context.getSharedPreferences(DESTINATION_GUIDE_SP_NAME, Context.MODE_PRIVATE)
            tipHasShow = destinationDropSP.getBoolean(DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW, false)
        } catch (e: Exception) {
            Log.i("DestinationGuideDrop", "hasGuideTipShowBySharedPreferences exception: ${e.message}")
        }
        // Returns false on any exception, which makes the bubble show.
        return tipHasShow
    }

}
