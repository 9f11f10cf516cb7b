/*
 * Hosts an OrderServingFragment for the order id passed to start, and broadcasts a finished action
 * when the activity is destroyed because it is finishing.
 */
package com.peltelin.driver.order_serving.serving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.serving.constants.ServingConstants;
import com.didi.sdk.foundation.tools.BroadcastUtil;

/** The order-serving screen; the app is told when it is finished. */
public class OrderServingActivity extends FragmentActivity {

    private static final String EXTRA_ORDER_ID = "order_id";

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderServingActivity.class).putExtra(EXTRA_ORDER_ID, orderId);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, OrderServingFragment.newInstance(getIntent().getStringExtra(EXTRA_ORDER_ID)))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by a configuration change is not a finish, so the broadcast goes out
        // only when the screen really closes.
        if (isFinishing()) {
            BroadcastUtil.sendBroadcast(ServingConstants.Keys.ActionKeys.ACTION_ORDER_SERVING_ACTIVITY_FINISHED);
        }
    }
}
