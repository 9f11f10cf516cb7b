/*
 * Builds a URL step by step by appending key=value pairs to one mutable string. Before each pair
 * it adds "?" or "&" as needed, and it can percent-encode the value. Each append call returns the
 * same builder so calls can chain, and getUrl reads the result.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Url String Builder
 *
 */
public class UrlBuilder {

    private String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    public UrlBuilder appendParam(String key, String value) {
        return this.appendParamWithEncoding(key, value, false);
    }

    public UrlBuilder appendParamWithEncoding(String key, String value, boolean enc) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.ensureQuerySeparator();
            this.appendKeyValue(key, value, enc);
        }

        return this;
    }

    public String getUrl() {
        return this.url;
    }

    private void ensureQuerySeparator() {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }

        // Adds nothing when the URL already ends in "?" or "&"; otherwise it adds "?" the first
        // time and "&" once a query exists.
        if (!this.url.endsWith("?") && !this.url.endsWith("&")) {
            if (!this.url.contains("?")) {
                this.url = this.url.concat("?");
            } else {
                this.url = this.url.concat("&");
            }

        }

    }

    private void appendKeyValue(String key, String value, boolean enc) {
        this.url = this.url.concat(key).concat("=");
        String encoding = "UTF-8";
        if (enc) {

            try {
                value = URLEncoder.encode(value, encoding);
            } catch (UnsupportedEncodingException e) {
                value = URLEncoder.encode(value);
            }
            if (!TextUtils.isEmpty(value)) {
                // URLEncoder turns spaces into "+", so they are rewritten as "%20"; "a b" becomes
                // "a%20b".
                value = value.replaceAll("\\+", "%20");
            }
            this.url = this.url.concat(value);
        } else {
            this.url = this.url.concat(value);
        }

    }

    /**
     * Splits on "?" and returns the last piece, so "x?a=1?b=2" yields "b=2". It returns null when
     * there is no "?" or the URL is one character long.
     */
    private static String extractQueryPart(String url) {
        String query = null;
        url = url.trim();
        String[] parts = url.split("[?]");
        if (url.length() > 1 && parts.length > 1) {
            for (int i = 1; i < parts.length; i++) {
                query = parts[i];
            }

            return query;
        } else {
            return null;
        }
    }
}
