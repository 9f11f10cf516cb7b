/*
 * Marks fields, functions and parameters holding a dialog style; with SOURCE retention, nothing
 * checks the Int value at run time.
 */
package com.didi.sdk.business.api.model.dialog

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 *Dialog style
 *
 */
@MustBeDocumented
@Target(FIELD, FUNCTION, VALUE_PARAMETER)
@Retention(SOURCE)
 annotation class DialogStyle {
     /**
      * The style values meant for annotated Ints.
      */
     companion object {
         const val HH = 1
         const val KF = 2

     }
}
