/*
 * Keeps one process-wide handle to a "feedback" folder inside the app cache directory and creates
 * it on init. getFeedbackDir returns null until initFeedbackDir runs with a non-null Context.
 */
package com.didichuxing.afanty.feedback.common;

import android.content.Context;

import java.io.File;

public class FeedbackCacheDir {

    private static File feedbackDir;

    public static void initFeedbackDir(Context context){
        if(context == null){
            return;
        }

        File cacheDir = context.getCacheDir();
        File fDir = new File(cacheDir, "feedback");
        feedbackDir = fDir;
        ensureDirectory(fDir);
    }

    public static File getFeedbackDir(){
        return feedbackDir;
    }

    public static void ensureDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
