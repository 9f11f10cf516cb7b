/*
 * Carries a request's URL and its optional headers, which may be null.
 */
package com.didi.onehybrid.model

class FusionHttpRequest(val url: String, val headers: Map<String, String>?)
