package com.didi.aoe.extensions.support.tensor

import com.didi.aoe.extensions.support.tensor.buffer.TensorBuffer

/**
 * Operator that works on a [TensorBuffer].
 */
interface TensorOp : com.didi.aoe.extensions.support.common.Operator<TensorBuffer>
