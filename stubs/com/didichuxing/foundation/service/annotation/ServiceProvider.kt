// Stand-in for the foundation service annotation (outside code): marks an implementation of the
// service interface [value], which com.didichuxing.foundation.spi.ServiceLoader finds through its
// line in META-INF/services/<interface name>.
package com.didichuxing.foundation.service.annotation

import kotlin.reflect.KClass

annotation class ServiceProvider(val value: KClass<*>)
