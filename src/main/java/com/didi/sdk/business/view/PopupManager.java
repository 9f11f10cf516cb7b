/*
 * showFragment either shows a fragment at once or queues it. show marks the fragment as showing
 * and watches its FragmentManager, and the fragment's destruction pops the queue. The singleton's
 * showing and waiting fields are the shared state.
 */
package com.didi.sdk.business.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pop-ups over the pages, one at a time over a page's content. One asked for while another
 * shows waits, the highest priority first, and shows when the one before it closes.
 */
public class PopupManager {

    private static final PopupManager INSTANCE = new PopupManager();

    /**
     * Sorted by priority, highest first, with equal priorities in arrival order.
     */
    private final List<Pending> waiting = new ArrayList<>();
    /**
     * Null while nothing shows; only show sets it and only the destroy callback clears it.
     */
    private Fragment showing;

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void showFragment(FragmentManager fragmentManager, Fragment fragment, int priority) {
        if (showing == null) {
            show(fragmentManager, fragment);
            return;
        }
        int index = 0;
        // Stops after the last entry whose priority is at least as high, so ties go behind.
        // Example: with waiting 5, 3, 3, a new 4 gets index 1, giving 5, 4, 3, 3.
        while (index < waiting.size() && waiting.get(index).priority >= priority) {
            index++;
        }
        waiting.add(index, new Pending(fragmentManager, fragment, priority));
    }

    private void show(FragmentManager fragmentManager, Fragment fragment) {
        showing = fragment;
        // Registered before the commit, so the destruction can't be missed; false watches only
        // this manager's own fragments, not nested ones.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Other fragments of the same manager are ignored; only the one shown by this call
                // frees the slot.
                if (f != fragment) {
                    return;
                }
                // Unregistering keeps each callback to a single use.
                fm.unregisterFragmentLifecycleCallbacks(this);
                showing = null;
                // Stops once one shows; an entry whose manager is already destroyed is dropped and
                // the next one is tried.
                while (showing == null && !waiting.isEmpty()) {
                    Pending next = waiting.remove(0);
                    if (!next.fragmentManager.isDestroyed()) {
                        show(next.fragmentManager, next.fragment);
                    }
                }
            }
        }, false);
        // Added over the page content with commitAllowingStateLoss, so it doesn't throw after the
        // activity has saved its state.
        fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    private static class Pending {
        final FragmentManager fragmentManager;
        final Fragment fragment;
        final int priority;

        Pending(FragmentManager fragmentManager, Fragment fragment, int priority) {
            this.fragmentManager = fragmentManager;
            this.fragment = fragment;
            this.priority = priority;
        }
    }
}
