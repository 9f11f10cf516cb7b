/*
 * Holds types and no behaviour. DialogManager keys DialogFactory instances by style and passes
 * each DialogInfo to the one matching its config, and that factory returns the fragment to show.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * The dialog service's types: the server-driven description of a dialog and the factory that
 * turns it into a dialog fragment of one style (see DialogManager).
 */
public interface DialogServiceProvider {

    /**
     * Whatever create returns is shown straight away by DialogManager, so it is called once per
     * dialog.
     */
    interface DialogFactory {
        DialogFragment create(DialogInfo dialogInfo);
    }

    /** Filled by the callers or by Gson from a push; public fields, as the callers write them. */
    class DialogInfo {
        /**
         * With Gson's default naming, each field is filled from the JSON key of the same name, so
         * renaming a field here or in DialogButtonInfo would leave it empty for push data.
         */
        public String title;
        public String content;
        /** Colour ("#RRGGBB") of the {…} parts of the title and content. */
        public String highlightColor;
        /** 0 leaves the content's lines unlimited. */
        public int contentMaxLineCount;
        /** 1 shows the header icon loaded from {@link #icon}. */
        public int showHeader;
        public String icon;
        /** 0 keeps the layout's gravity. */
        public int titleGravity;
        public int contentGravity;
        /** Milliseconds before the dialog closes by itself; 0 or less keeps it open. */
        public int showTime;
        /**
         * Null when a push sends no buttons, since Gson leaves absent fields at their defaults.
         */
        public List<DialogButtonInfo> button;

        public static class DialogButtonInfo {
            public String text;
            /** Handed to DialogConfig.Callback.handleButtonSchemeClick when not empty. */
            public String scheme;
            public int type;
            public boolean is_highlight;
            /** Seconds the dialog stays up for this button. */
            public int btnCountDown;
        }
    }
}
