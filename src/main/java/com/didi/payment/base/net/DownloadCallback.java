/*
 * Implemented by callers of IHttpManager.downloadFile to follow one download.
 */
package com.didi.payment.base.net;

/**
 * The progress (percent) and the end of one download.
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
