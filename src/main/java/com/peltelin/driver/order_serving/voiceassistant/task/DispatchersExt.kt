package com.peltelin.driver.order_serving.voiceassistant.task

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where the PCM loop runs: it blocks while it waits for frames. */
fun Dispatchers.hundredeightoeoqntd(): CoroutineContext = IO
