/*
 * Holds the listener that DriverInfoService calls on every login state change, and the agreement
 * link that initPassport converts for the login page.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

public interface DriverInfoServiceProvider {

    interface LoginStateChangedListener {
        void onLoginStateChanged(boolean isLogin);
    }

    /** An agreement link that the login page shows: its title, in its colour, and its page. */
    final class Law {
        private final String title;
        private final int color;
        private final String url;

        /**
         * Private, so every link has to go through create.
         */
        private Law(String title, int color, String url) {
            this.title = title;
            this.color = color;
            this.url = url;
        }

        /** The link, or null without a title or a page. */
        public static Law create(String title, int color, String url) {
            // TextUtils.isEmpty treats null and "" alike, so both are refused for either field.
            return TextUtils.isEmpty(title) || TextUtils.isEmpty(url) ? null : new Law(title, color, url);
        }

        public String getTitle() {
            return title;
        }

        public int getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }
    }
}
