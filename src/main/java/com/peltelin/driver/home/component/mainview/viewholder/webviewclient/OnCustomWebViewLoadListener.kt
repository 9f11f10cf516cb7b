package com.peltelin.driver.home.component.mainview.viewholder.webviewclient

/**
 * Both callbacks take no arguments, so listeners receive no URL or error details.
 */
interface OnCustomWebViewLoadListener {
    /**
     * Called when the WebView finishes loading a page.
     */
    fun onLoadFinished()

    /**
     * Called when the WebView encounters an error while loading a page.
     */
    fun onLoadError()
}
