package com.didi.aoe.extensions.support.tensor.buffer

/** A tensor's data, which TensorOp operators work on. */
class TensorBuffer
