/*
 * The container is the one constructor argument FusionBridge passes to each module it builds.
 */
package com.didi.onehybrid.container;

import android.app.Activity;

/**
 * What shows a hybrid page: the bridge modules of the page act on its activity.
 */
public interface HybridableContainer {

    Activity getActivity();
}
