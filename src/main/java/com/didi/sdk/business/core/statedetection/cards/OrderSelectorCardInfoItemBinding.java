/*
 * Binds the title, value and unit text views of an order selector info item whose root is a
 * ConstraintLayout. inflate builds the view without attaching, adds it to parent only on request
 * and passes it to bind, while bind can also wrap a view inflated elsewhere. Lookups run in a
 * fixed order, and the first one that returns null aborts binding with a NullPointerException
 * naming that resource.
 */
package com.didi.sdk.business.core.statedetection.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OrderSelectorCardInfoItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final KfTextView titleView;

  public final KfTextView valueUnitView;

  public final KfTextView valueView;

  private OrderSelectorCardInfoItemBinding(ConstraintLayout rootView, KfTextView titleView,
      KfTextView valueUnitView, KfTextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueUnitView = valueUnitView;
    this.valueView = valueView;
  }

  public  ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public  View getRoot() {
    return getRootView();
  }

  public static  OrderSelectorCardInfoItemBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static  OrderSelectorCardInfoItemBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters while still
    // returning the item root itself; a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.hh_state_detection_layout_order_selector_card_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static  OrderSelectorCardInfoItemBinding bind( View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.titleView;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueUnitView;
      KfTextView valueUnitView = rootView.findViewById(id);
      if (valueUnitView == null) {
        break missingId;
      }

      id = R.id.valueView;
      KfTextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new OrderSelectorCardInfoItemBinding((ConstraintLayout) rootView, titleView,
          valueUnitView, valueView);
    }
    // getResourceName turns the failing id into its full resource name, so when only the
    // valueUnitView lookup returns null, the message names valueUnitView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
