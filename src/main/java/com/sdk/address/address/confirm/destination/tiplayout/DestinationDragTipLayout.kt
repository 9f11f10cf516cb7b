/*
 * Shows a one-time hint bubble with a close button. showDropTipLayout shows it only while a
 * SharedPreferences flag is unset, then sets that flag and tells the listener, and each later call
 * keeps it hidden. The overridden setVisibility turns every non-visible state into INVISIBLE and
 * makes the close button clickable only while the bubble is visible. Showing, hiding and the close
 * click all go through that override, and the listener is told when the bubble is shown and when
 * it is closed.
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

class DestinationDragTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Nullable and read with ?., so the setVisibility override does not fail if it runs before
     * init assigns the button.
     */
    private var mDestinationTipClose: ImageView? = null  // 关闭按钮View

    /**
     * Set from outside after construction; while it is null, both callbacks are skipped.
     */
    var mDestinationDragTipLayoutListener: DestinationDragTipLayoutListener? = null  // 小气泡布局监听器

    companion object {

        /**
         * 用来存储是否有展示过气泡
         * */
        private const val DESTINATION_DRAG_SP_NAME = "map_destination_drag_tip_sp_name"  // SP的名字
        /**
         * Holds true once the bubble has been shown; a missing key reads as false.
         */
        private const val DESTINATION_DRAG_SP_KEY_DRAG_SHOW = "map_destination_drag_tip_show"  // SP存储是否显示过目的地拖动提示气泡
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.destination_guide_drag_tip_layout, this)
        // 设置content的文字
        val destinationTipContent = findViewById<TextView>(R.id.destination_tip_content)
        destinationTipContent.setText(R.string.destination_drag_tip_content)
        // 初始化close按钮
        mDestinationTipClose = findViewById<ImageView>(R.id.destination_tip_close)
        mDestinationTipClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Hides before calling onCloseClick, so the listener already sees the bubble
                // invisible and the close button unclickable.
                setVisibility(View.INVISIBLE)  // View不可见
                mDestinationDragTipLayoutListener?.onCloseClick()
            }
        })
        // 先设置View不可见
        setVisibility(View.INVISIBLE)
    }

    /**
     * GONE and any other non-VISIBLE value end up as INVISIBLE, so the bubble keeps its layout
     * space; for example, setVisibility(View.GONE) leaves it INVISIBLE.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.setVisibility(View.VISIBLE)
            // "关闭"按钮可点击
            mDestinationTipClose?.isClickable = true
        } else {
            super.setVisibility(View.INVISIBLE)
            // "关闭"按钮不可点击
            mDestinationTipClose?.isClickable = false
        }
    }


    /**
     * 显示"小气泡"布局：
     * 如果未展示过，则显示布局、设置"小气泡"看过的标志SP参数并回调；否则隐藏布局
     * */
    fun showDropTipLayout() {
        // 判断SP是否有存"小气泡"展示，如果有，则不显示信息；如果没有，则显示。
        if (!hasDropTipShowBySharedPreferences()) {
            // SP没有存储，则"需要"显示"小气泡"提示引导框
            setVisibility(View.VISIBLE)  // 显示控件

            // 设置SP信息，存有DROP-TIP提示已经显示过
            setDropTipShowToSharedPreferences()

            // 通知外部气泡已显示
            mDestinationDragTipLayoutListener?.onViewShow()
        } else {
            // SP已存储，设置tip不可见
            setVisibility(View.INVISIBLE)
        }
    }


    /**
     * Hides the bubble without touching the stored flag, so a bubble that was never shown can
     * still appear on a later showDropTipLayout.
     */
    fun setDropTipInVisible() {
        // 设置不可见
        setVisibility(View.INVISIBLE)
    }


    /**
     * 存储 展示"DROP-TIP"气泡信息到SP中
     * */
    private fun setDropTipShowToSharedPreferences() {
        try {
            val destinationDropSP = context.getSharedPreferences(DESTINATION_DRAG_SP_NAME, Context.MODE_PRIVATE)
            // apply writes to disk in the background but updates the in-memory values at once, so
            // a second showDropTipLayout in the same process already reads true and hides the
            // bubble.
            destinationDropSP.edit().putBoolean(DESTINATION_DRAG_SP_KEY_DRAG_SHOW, true).apply()
        } catch (e: Exception) {
            // If storing fails, the flag stays unset and the bubble shows again on the next
            // showDropTipLayout.
            Log.i("DestinationGuideDrop", "setDropTipShowToSharedPreferences exception: ${e.message}")
        }
    }


    /**
     * 拖动 DropPin 提示信息是否已经展示过SP，
     * 如果有，返回true;
     * 否则，返回false
     * */
    private fun hasDropTipShowBySharedPreferences(): Boolean {
        var tipHasShow = false
        try {
            val destinationDropSP = context.getSharedPreferences(DESTINATION_DRAG_SP_NAME, Context.MODE_PRIVATE)
            tipHasShow = destinationDropSP.getBoolean(DESTINATION_DRAG_SP_KEY_DRAG_SHOW, false)
        } catch (e: Exception) {
            Log.i("DestinationGuideDrop", "hasDropTipShowBySharedPreferences exception: ${e.message}")
        }
        // Any exception leaves this false, so a failed read makes the bubble show.
        return tipHasShow
    }



    /**
     * 用来与外部实现交互的接口回调
     * */
    interface DestinationDragTipLayoutListener {

        /**
         * 点击"关闭按钮"、气泡隐藏后的回调
         * */
        fun onCloseClick()

        /**
         * "小气泡"显示后的回调
         * */
        fun onViewShow()
    }

}
