/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package com.didi.aoe.extensions.support.image.crop

class CropOpHolder
