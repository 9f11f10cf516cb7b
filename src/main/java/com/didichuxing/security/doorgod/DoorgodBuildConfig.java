/*
 * Holds fixed build constants for this library module, set for a release build without a product
 * flavor.
 */
package com.didichuxing.security.doorgod;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DoorgodBuildConfig {
  /**
   * As a compile-time constant, this is inlined into callers, so branches guarded by it can be
   * dropped when compiled.
   */
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.didichuxing.security.model.doorgod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  /**
   * Callers keep the value they were compiled against until they are rebuilt.
   */
  public static final String VERSION_NAME = "1.0.4";
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.security.model.doorgod";
}
