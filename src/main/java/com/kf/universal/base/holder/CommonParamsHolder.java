/*
 * A static slot for the ParamsProvider that CommonParams.register sets; each set replaces the last
 * one, and get returns null before any set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.hybrid.bridge.ParamsProvider;

public class CommonParamsHolder {
  private static ParamsProvider commonParams;

  public static ParamsProvider getCommonParams() {
    return commonParams;
  }

  public static void setCommonParams(ParamsProvider commonParams) {
    CommonParamsHolder.commonParams = commonParams;
  }
}
