/*
 * Compile-time constants for this module's release build, with debug off, an empty flavor, version
 * code 1, and a version name equal to its library version name.
 */
package com.didi.safety.god.frame;

public final class FrameBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.safety.god.frame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.8.22.4";
  public static final String LIBRARY_VERSION_NAME = "2.0.8.22.4";
  /**
   * @deprecated Use "APPLICATION_ID" instead
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.didi.safety.god.frame";
}
