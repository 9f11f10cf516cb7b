/*
 * An ImageView that spins a refresh icon while the latest sticky EventBus LoadingStatus reports
 * loading. It must be built with a FragmentActivity context and observes that activity's
 * lifecycle: it registers with EventBus on create and unregisters on destroy. Each 1500 ms turn
 * plays once, and onAnimationEnd starts another while isLoading is still true, so clearing loading
 * lets the current turn finish. Stop, detach and GONE cancel at once; start and attach resume if
 * loading.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.peltelin.driver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLocationRefreshButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ImageView(context, attrs, defStyleAttr), Animation.AnimationListener, LifecycleObserver {

    /**
     * Set by the animation listener callbacks, so a new turn is never started while one is still
     * playing.
     */
    private var animRunning: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Built on first use. The listener is this view, so the end of every turn reaches
     * onAnimationEnd.
     */
    private val animDelegate = lazy {
        val animation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = ANIM_DURATION
        animation.fillAfter = true
        animation.interpolator = LinearInterpolator()
        // Plays one turn only. Repeating is done by restarting from onAnimationEnd, which checks
        // isLoading and visibility each time.
        animation.repeatCount = 0
        animation.setAnimationListener(this)
        animation
    }
    private val mAnim: Animation by animDelegate
    private val lifecycle: Lifecycle

    init {
        // Any other context, such as an application context, throws.
        if (context is FragmentActivity) {
            lifecycle = context.lifecycle
            lifecycle.addObserver(this)
        } else {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }

        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageResource(R.drawable.hh_main_ic_home_loc_refresh)
    }

    class LoadingStatus(val isLoading: Boolean)

    /**
     * Because the event is sticky, registering delivers the last posted status at once, so a view
     * created mid-load starts spinning. A null or false status only clears the flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoadingStatusChanged(loadingStatus: LoadingStatus?) {
        if (loadingStatus?.isLoading == true) {
            isLoading = true
            startAnimIfIsLoading(mAnim)
        } else {
            isLoading = false
        }
    }

    private fun startAnimIfIsLoading(animation: Animation) {
        // INVISIBLE also blocks a start here.
        if (!isLoading || animRunning || visibility != View.VISIBLE) {
            // 未在加载、动画已在执行或不可见时，跳过
            return
        }

        clearAnimation()
        startAnimation(animation)
    }

    /**
     * 中断动画,立即停止
     */
    private fun stopAnimImmediately() {
        clearAnimation()
        mAnim.cancel()
    }

    override fun onAnimationRepeat(animation: Animation) {
        // ignored
    }

    override fun onAnimationEnd(animation: Animation) {
        animRunning = false
        startAnimIfIsLoading(animation)
    }

    override fun onAnimationStart(animation: Animation) {
        animRunning = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startAnimIfIsLoading(mAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopAnimImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registering twice makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(this)
    }

    override fun setVisibility(visibility: Int) {
        // Only GONE cancels at once. With INVISIBLE the current turn still finishes, and no new
        // turn starts.
        if (visibility == View.GONE) {
            stopAnimImmediately()
        }
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimIfIsLoading(mAnim)
    }

    override fun onDetachedFromWindow() {
        stopAnimImmediately()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ANIM_DURATION = 1500L
    }
}
