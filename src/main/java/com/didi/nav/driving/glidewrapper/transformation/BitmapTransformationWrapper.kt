/*
 * The base description of a bitmap transformation. The provider tells kinds apart by subclass, not
 * by type.
 */
package com.didi.nav.driving.glidewrapper.transformation

/**
 * A transformation of the loaded bitmap, told apart by [type]: 0 center crop, 1 rounded
 * rectangle (its own codes, not TransformStrategy's).
 */
open class BitmapTransformationWrapper {
    var type: Int = 0
}
