/*
 * Declares an empty marker interface, so implementing it requires no members.
 */
package com.didi.casper.core.dialog

interface CACasperDialogDelegate
