/*
 * Shows one popup banner as a clickable image with a close button and an optional source label.
 * The Data item passes from newInstance through the argument Bundle into mData in onCreate, and
 * every later callback reads it from there. A click follows the item's link and then closes all
 * popups, or closes only this popup when there is no link. Shows, clicks, closes and image
 * failures are reported through TrackUtil and AdMonitorReporter.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.business.api.RouterService
import com.didi.sdk.foundation.tools.ResourceUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ViewUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem.Data
import com.peltelin.driver.splash.api.AdMonitorReporter
import com.peltelin.driver.util.TrackUtil

internal class ImageFragment : PopupBannerItemFragment() {

    companion object {
        /**
         * Build pages through this factory: mData is set only from the Bundle argument, so a
         * fragment created another way fails on its first getData call.
         */
        fun newInstance(data: Data): ImageFragment {
            val args = Bundle()
            args.putSerializable(KEY_DATA, data)
            val fragment = ImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mData: Data

    override fun getData(): Data {
        return mData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value = arguments?.getSerializable(KEY_DATA)
        // If the argument is missing or is not Data, mData stays uninitialized and any later read
        // of it throws.
        if (value is Data) {
            mData = value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.hh_main_fragment_popup_image,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 让弹窗左右留边
        val imageView = view.findViewById<ImageView>(R.id.image_view)
        // Posted so the margin is applied only after the view is attached and laid out.
        imageView.post {
            ViewUtil.SizeAdjuster(imageView).setHorizontalMargin(ResourceUtil.getDimensionPixelSize(R.dimen._18_dp))
        }
        if (!TextUtil.isEmpty(mData.imageUrl)) {
            // 图片展示
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(view.context).asDrawable()
            requestBuilder.load(mData.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The failure is tracked with the item id; returning false lets Glide
                        // still handle the target as usual.
                        TrackUtil.trackError("d_swan_popup", 1, mData.id)
                        return false
                    }
                })
                .into(imageView)
        } else {
            // 图片链接为空，按加载失败上报
            TrackUtil.trackError("d_swan_popup", 1, mData.id)
        }
        // 设置点击
        imageView.setOnClickListener {
            TrackUtil.trackClick("", mData.id)
            // With a link, open it and report the click URL, then after 300 ms ask the host to
            // close every popup; without a link, only this popup closes.
            if (mData.link != null) {
                RouterService.getInstance().open(it.context, mData.link!!)
                AdMonitorReporter.report(mData.clickTrackUrl)
                imageView.postDelayed({
                    // 跳转后延迟关闭全部弹窗
                    closeAll()
                }, 300)
            } else {
                close()
            }
        }
        // 设置关闭按钮
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            // onClickBanner tracks a close for this item and asks the host to close it.
            onClickBanner()
            AdMonitorReporter.report(mData.closeTrackUrl)
        }
        // 设置弹窗来源
        val sourceTextView = view.findViewById<KfTextView>(R.id.tv_popup_source)
        val popupSource = mData.source
        // Only a non-null empty source hides the label; a null source leaves it visible with no
        // text.
        if (popupSource?.isEmpty() == true) {
            sourceTextView.visibility = View.GONE
        } else {
            sourceTextView.visibility = View.VISIBLE
            sourceTextView.text = mData.source
        }
    }

    override fun onResume() {
        super.onResume()
        // super.onResume tracks the show first, so each resume records both the show event and
        // this URL report.
        AdMonitorReporter.report(mData.showTrackUrl)
    }
}
