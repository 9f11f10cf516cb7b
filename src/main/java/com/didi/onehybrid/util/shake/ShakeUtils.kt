/*
 * Detects shakes by listening to the accelerometer and calling a registered OnShakeListener. After
 * construction, start registers this object with the sensor manager at normal delay, and stop
 * unregisters it. When the context is null there is no sensor manager, so start and stop do
 * nothing. Readings are handled in onSensorChanged, which counts strong readings in the times
 * field and fires onShake on the fourth one.
 */
package com.didi.onehybrid.util.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.peltelin.driver.util.ContextUtils

class ShakeUtils(context: Context?) : SensorEventListener {
    private var sensorManager : SensorManager? = null
    /**
     * A reading counts as strong when the absolute value on any one axis exceeds 20 (accelerometer
     * units are m/s²).
     */
    private val shakeThreshold = 20

    init {
        if (context != null) {
            sensorManager = ContextUtils.getSystemService(context.applicationContext, Context.SENSOR_SERVICE) as SensorManager;
        }
    }

    private var onShakeListener : OnShakeListener? = null
    fun setOnShakeListener(onShakeListener : OnShakeListener?) {
        this.onShakeListener = onShakeListener
    }

    /**
     * Counts strong readings since the last shake. It is never cleared by calm readings, so four
     * strong readings spread over any length of time still count as one shake.
     */
    private var times = 0

    fun start() {
        val accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        val type = sensor.getType()
        val values = event.values

        if (type == Sensor.TYPE_ACCELEROMETER) {
            if (Math.abs(values[0]) > shakeThreshold || Math.abs(values[1]) > shakeThreshold
                || Math.abs(values[2]) > shakeThreshold) {
                // The count rises even while no listener is set, and it is only reset when a
                // listener fires. So a count that has already reached 4 makes the first strong
                // reading after setOnShakeListener fire at once.
                times++
                println("sensor value  ==  " + values[0] + " " + values[1] + " " + values[2])

                onShakeListener?.let {
                    if (times >= 4) {
                        times = 0
                        it.onShake()
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    interface OnShakeListener {
        fun onShake()
    }
}
