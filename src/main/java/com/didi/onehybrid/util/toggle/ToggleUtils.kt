package com.didi.onehybrid.util.toggle

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IExperiment

/**
 * Wraps the Apollo toggle SDK so callers can read feature switches and experiment parameters. Each
 * call looks up the toggle by key and, where required, checks allow() before reading from its
 * experiment. When the toggle is not allowed, the methods fall back to false or to the caller's
 * default value.
 */
object ToggleUtils {

    fun getStatus(key: String?): Boolean {
        // An unconfigured toggle reads as off.
        return getStatus(key, false)
    }

    fun getStatus(key: String?, defaultValue: Boolean): Boolean {
        return Apollo.getToggle(key, defaultValue).allow()
    }

    /**
     * Returns true only if the toggle is allowed and the parameter equals require. For example, if
     * getParam yields defaultValue 0 and require is 1, the result is false.
     */
    fun getApolloExperimentBoolean(toggleKey: String?, experimentKey: String?, defaultValue: Int, require: Int): Boolean {
        val toggle = Apollo.getToggle(toggleKey)
        if (toggle.allow()) {
            val experiment = toggle.experiment()
            val value: Int? = experiment.getParam(experimentKey, defaultValue)
            if (value != null) {
                return value == require
            }
        }
        return false
    }

    fun getApolloExperimentIntValue(toggleKey: String?, experimentKey: String?, defaultValue: Int): Int {
        var result: Int = defaultValue
        val toggle = Apollo.getToggle(toggleKey)
        // The null check and allow() guard mean that an absent or disallowed toggle returns
        // defaultValue unchanged. The same pattern is used for the string value below.
        if (toggle != null && toggle.allow()) {
            val experiment = toggle.experiment()
            result = experiment.getParam(experimentKey, defaultValue)
        }
        return result
    }

    fun getApolloExperimentStringValue(toggleKey: String?, experimentKey: String?, defaultValue: String): String {
        var result = defaultValue
        val toggle = Apollo.getToggle(toggleKey)
        if (toggle != null && toggle.allow()) {
            val experiment = toggle.experiment()
            result = experiment.getStringParam(experimentKey, defaultValue)
        }
        return result
    }

    /**
     * Unlike the methods above, this one does not check allow(), so it reads the experiment
     * parameter even when the toggle is off.
     */
    fun <T> getApolloExperimentParam(toggleKey: String?, experimentKey: String?, defaultValue: T): T {
        val toggle = Apollo.getToggle(toggleKey)
        val experiment = toggle.experiment()
        return experiment.getParam(experimentKey, defaultValue)
    }

    // 用来判断试验组是否命中实验的对照组
    fun hitControlGroup(toggleKey: String?): Boolean {
        val apolloToggle = Apollo.getToggle(toggleKey)
        // Checks the toggle, then allow(), then the experiment for null, in that order, before
        // reading the group. If any check fails, the result is false.
        if (apolloToggle != null && apolloToggle.allow() && apolloToggle.experiment() != null) {
            val experiment: IExperiment = apolloToggle.experiment()
            // Compares the experiment's group with the literal "control_group". Writing the
            // constant first keeps the comparison from failing when the group is null.
            return "control_group" == experiment.group
        }
        return false
    }
}
