/*
 * Compile-time constants for this module's release build; flavor and version name are empty and
 * the version code is -1, so only LIBRARY_VERSION_NAME carries a version here.
 */
package com.didi.safety.god.business_protocol;

public final class BusinessProtocolBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.safety.god.business_protocol";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String LIBRARY_VERSION_NAME = "2.0.8.22.4";
  /**
   * @deprecated Use "APPLICATION_ID" instead
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.didi.safety.god.business_protocol";
}
