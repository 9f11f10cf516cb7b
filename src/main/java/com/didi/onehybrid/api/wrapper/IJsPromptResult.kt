/*
 * Finishes a JavaScript prompt dialog with the given text.
 */
package com.didi.onehybrid.api.wrapper

interface IJsPromptResult : IWrapper {
    fun confirm(result: String?)
}
