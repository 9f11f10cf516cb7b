// Stand-in for the remote toggle SDK (outside code): a toggle read from the local store. Params
// come back in the type of the caller's default; a missing param gives the default.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public class Toggle implements hundredeightohtgu {
    private final boolean allow;
    private final Experiment experiment;

    Toggle(boolean allow, String group, JSONObject params) {
        this.allow = allow;
        this.experiment = new Experiment(group, params);
    }

    @Override public boolean allow() { return allow; }
    @Override public boolean isAllow() { return allow; }
    @Override public boolean isEnable() { return allow; }
    @Override public boolean hundredeightfyofl() { return allow; }
    @Override public IExperiment getExperiment() { return experiment; }
    @Override public IExperiment experiment() { return experiment; }
    @Override public IExperiment getParams() { return experiment; }
    @Override public IConfig getConfig() { return experiment; }
    @Override public hundredeightjgeehgzh hundredeightktabgcbjn() { return experiment; }

    static final class Experiment implements IExperiment {
        private final String group;
        private final JSONObject params;

        Experiment(String group, JSONObject params) {
            this.group = group;
            this.params = params;
        }

        @Override public String getGroup() { return group; }
        @Override public int getInt(String key, int defaultValue) { return getParam(key, defaultValue); }
        @Override public int getParam(String key, int defaultValue) { return getParam(key, (Integer) defaultValue); }
        @Override public String getStringParam(String key, String defaultValue) { return getParam(key, defaultValue); }
        @Override public <T> T hundredeightslvmrghc(String key, T defaultValue) { return getParam(key, defaultValue); }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getParam(String key, T defaultValue) {
            Object value = key == null ? null : params.opt(key);
            if (value == null || value == JSONObject.NULL || defaultValue == null) {
                return value == null || value == JSONObject.NULL ? defaultValue : (T) value;
            }
            try {
                if (defaultValue instanceof String) return (T) String.valueOf(value);
                Number n = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
                if (defaultValue instanceof Integer) return (T) Integer.valueOf(n.intValue());
                if (defaultValue instanceof Long) return (T) Long.valueOf(n.longValue());
                if (defaultValue instanceof Float) return (T) Float.valueOf(n.floatValue());
                if (defaultValue instanceof Double) return (T) Double.valueOf(n.doubleValue());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
            return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
        }
    }
}
