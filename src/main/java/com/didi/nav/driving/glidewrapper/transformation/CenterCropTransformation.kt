/*
 * Tags a BitmapTransformationWrapper with type code 0 when it is constructed.
 */
package com.didi.nav.driving.glidewrapper.transformation

/**
 * 裁剪中间，使长或宽匹配目标尺寸
 */
class CenterCropTransformation : BitmapTransformationWrapper() {
    init {
        type = 0
    }
}
