// Stand-in for the foundation SPI's provider annotation under its obfuscated name (outside code):
// marks an implementation of the service interface [hundredeightslvmrghc], which
// com.didichuxing.foundation.spi.ServiceLoader finds through its line in
// META-INF/services/<interface name>.
package com.didichuxing.foundation.hundredeightfyofl.hundredeightslvmrghc

import kotlin.reflect.KClass

annotation class hundredeightslvmrghc_2(val hundredeightslvmrghc: KClass<*>)
