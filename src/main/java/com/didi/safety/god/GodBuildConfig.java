/*
 * Holds compile-time constants describing this module's release build: debug off, vendor flavor,
 * version code 1, and the same string for version name and library version name.
 */
package com.didi.safety.god;

public final class GodBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.safety.god";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vendor";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.1.49.41";
  public static final String LIBRARY_VERSION_NAME = "5.1.49.41";
  /**
   * @deprecated Use "APPLICATION_ID" instead
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.didi.safety.god";
}
