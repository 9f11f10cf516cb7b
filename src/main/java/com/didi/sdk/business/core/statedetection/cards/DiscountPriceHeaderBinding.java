/*
 * Holds typed references to the four text views of a discount price header whose root is a
 * LinearLayout. Callers either inflate the layout through inflate, which never lets the inflater
 * attach and adds the root to the parent only on request, or wrap a view inflated elsewhere with
 * bind. Both routes end in bind, which looks each child up by id and builds the object only when
 * all four are found.
 */
package com.didi.sdk.business.core.statedetection.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class DiscountPriceHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final KfTextView pricePos1;

  public final KfTextView pricePos2;

  public final KfTextView pricePos3;

  public final KfTextView priceTag;

  private DiscountPriceHeaderBinding(LinearLayout rootView, KfTextView pricePos1,
      KfTextView pricePos2, KfTextView pricePos3, KfTextView priceTag) {
    this.rootView = rootView;
    this.pricePos1 = pricePos1;
    this.pricePos2 = pricePos2;
    this.pricePos3 = pricePos3;
    this.priceTag = priceTag;
  }

  public  LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public  View getRoot() {
    return getRootView();
  }

  public static  DiscountPriceHeaderBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static  DiscountPriceHeaderBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the return value while
    // parent still supplies layout parameters; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.hh_state_detection_layout_view_card_discount_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static  DiscountPriceHeaderBinding bind( View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.tv_discount_price_pos1;
      KfTextView pricePos1 = rootView.findViewById(id);
      if (pricePos1 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_pos2;
      KfTextView pricePos2 = rootView.findViewById(id);
      if (pricePos2 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_pos3;
      KfTextView pricePos3 = rootView.findViewById(id);
      if (pricePos3 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_tag;
      KfTextView priceTag = rootView.findViewById(id);
      if (priceTag == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DiscountPriceHeaderBinding((LinearLayout) rootView, pricePos1, pricePos2,
          pricePos3, priceTag);
    }
    // If the third lookup fails, id still holds tv_discount_price_pos3, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
