/*
 * Keeps one lazily created locator for car-circle repositories: callers reach it through
 * getInstance, then call getCarCircleRepository with a Context.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.rpc.CarCircleRepositoryImpl

abstract class UserExpCarCircleServiceLocator {
    companion object {
        private var instance: UserExpCarCircleServiceLocator? = null

        fun getInstance(): UserExpCarCircleServiceLocator {
            // The first call creates a CarCircleServiceLocator, and later calls return that same
            // object.
            if (instance == null) instance = CarCircleServiceLocator()
            return instance!!
        }
    }

    abstract fun getCarCircleRepository(context: Context): CarCircleRepositoryImpl
}
