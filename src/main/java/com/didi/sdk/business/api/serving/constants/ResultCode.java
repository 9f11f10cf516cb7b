/*
 * Integer result codes, one of them negative, held as interface constants.
 */
package com.didi.sdk.business.api.serving.constants;

public interface ResultCode {
    int CODE_NEG_2 = -2;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_4 = 4;
    int CODE_2011 = 2011;
    int CODE_1025 = 1025;
}
