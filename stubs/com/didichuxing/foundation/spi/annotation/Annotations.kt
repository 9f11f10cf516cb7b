// Stand-in for the foundation SPI's annotations (outside code). They only mark interfaces and
// implementations: com.didichuxing.foundation.spi.ServiceLoader finds an implementation through
// its line in META-INF/services/<interface name>.
package com.didichuxing.foundation.spi.annotation

import kotlin.reflect.KClass

/** A service interface whose implementations the ServiceLoader finds. */
annotation class SPI

/** A service interface whose implementations the ServiceLoader finds. */
annotation class Service

/** A listener interface whose implementations the ServiceLoader finds. */
annotation class ServiceProviderInterface

/** An implementation of the service interface [value]. */
annotation class ServiceProvider(val value: KClass<*>)
