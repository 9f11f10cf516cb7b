/*
 * Carries a corner radius and tags the wrapper with type code 1.
 */
package com.didi.nav.driving.glidewrapper.transformation

class RoundRectTransformation(val radius: Int)
    : BitmapTransformationWrapper(){
    init {
        type = 1
    }
}
