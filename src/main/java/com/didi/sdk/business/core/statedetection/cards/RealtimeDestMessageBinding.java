/*
 * Wraps a real-time destination message item made of a title, a content text and a setting button,
 * all KfTextViews under a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves the three children in order and returns a binding only if each one exists; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.didi.sdk.business.core.statedetection.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class RealtimeDestMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final KfTextView settingButton;

  public final KfTextView contentText;

  public final KfTextView titleText;

  private RealtimeDestMessageBinding(ConstraintLayout rootView, KfTextView settingButton,
      KfTextView contentText, KfTextView titleText) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  public  ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public  View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  public static  RealtimeDestMessageBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static  RealtimeDestMessageBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_state_detection_item_realtime_dest_message_layout, parent, false);
    // Attaching after inflation, rather than through the inflater, means the returned root is
    // always the item view, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static  RealtimeDestMessageBinding bind( View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.bt_setting;
      KfTextView settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.tx_content;
      KfTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tx_title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new RealtimeDestMessageBinding((ConstraintLayout) rootView, settingButton, contentText,
          titleText);
    }
    // If tx_content is absent, id still holds that id when the block exits, so the message reports
    // tx_content even though bt_setting was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
