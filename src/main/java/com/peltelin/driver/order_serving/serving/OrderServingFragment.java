/*
 * Inflates the serving layout and hands the view to a NormalViewController, which does the page's
 * work from onViewCreated until onDestroyView. The order id given to newInstance travels in the
 * arguments under BaseViewController.KEY_ORDER_ID, which is where the controller reads it.
 */
package com.peltelin.driver.order_serving.serving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.viewcontroller.BaseViewController;
import com.peltelin.driver.order_serving.serving.viewcontroller.IViewController;
import com.peltelin.driver.order_serving.serving.viewcontroller.NormalViewController;

/** The order-serving page of one order, worked by its view controller. */
public class OrderServingFragment extends Fragment implements IOrderServingView {

    private IViewController mViewController;

    static OrderServingFragment newInstance(String orderId) {
        Bundle arguments = new Bundle();
        arguments.putString(BaseViewController.KEY_ORDER_ID, orderId);
        OrderServingFragment fragment = new OrderServingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hh_fragment_order_serving, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new controller is made for each view, so it follows the view's lifecycle rather than
        // the fragment's.
        mViewController = new NormalViewController(requireContext(), this);
        mViewController.onCreate(view, this);
    }

    @Override
    public void onDestroyView() {
        // The controller is destroyed before the view goes, so it unregisters its fee listener
        // while the view still exists.
        mViewController.onDestroy();
        super.onDestroyView();
    }
}
