/*
 * Supplies the car-circle repository: it passes the API interface class and a base URL to
 * ServiceFactory, then wraps the returned API object in a repository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.CarCircleApi
import com.didi.sdk.keyreport.userexp.rpc.CarCircleRepositoryImpl

class CarCircleServiceLocator: UserExpCarCircleServiceLocator() {
    /**
     * Each call builds a new repository around whatever API object the factory returns for this
     * Context.
     */
    override fun getCarCircleRepository(context: Context): CarCircleRepositoryImpl {
        val carCircleApi = ServiceFactory.getCarCircleService(
            context, CarCircleApi::class.java, "https://car-circle-api.example/"
        )
        return CarCircleRepositoryImpl(carCircleApi)
    }
}
