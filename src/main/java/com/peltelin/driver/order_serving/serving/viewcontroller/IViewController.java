/*
 * Contract for controllers that bind to a root view and serving view, handle key presses, and get
 * torn down.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.view.KeyEvent;
import android.view.View;

import com.peltelin.driver.order_serving.serving.IOrderServingView;

public interface IViewController {

    void onCreate(View rootView, IOrderServingView viewUI);

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
