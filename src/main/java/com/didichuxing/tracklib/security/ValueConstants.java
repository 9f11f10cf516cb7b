/*
 * Three int constants, 1 to 3, held as implicitly static final interface fields.
 */
package com.didichuxing.tracklib.security;

public interface ValueConstants {
    int valueOne = 1;
    int valueTwo = 2;
    int valueThree = 3;
}
