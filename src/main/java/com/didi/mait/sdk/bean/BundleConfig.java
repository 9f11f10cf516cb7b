/*
 * A plain data holder with public fields; toString prints each module as id:version.
 */
package com.didi.mait.sdk.bean;

import java.util.List;

/** The config of an offline bundle: its version, whether its update is mandatory, and its modules. */
public class BundleConfig {
    public String version;
    public int isMandatory;
    public List<Module> modules;

    public static class Module {
        public String id;
        public String version;

        @Override
        public String toString() {
            // For example, id "home" with version "1.2" prints home:1.2, and null fields print as
            // null.
            return id + ":" + version;
        }
    }

    @Override
    public String toString() {
        return "BundleConfig{version=" + version + ", isMandatory=" + isMandatory + ", modules=" + modules + "}";
    }
}
