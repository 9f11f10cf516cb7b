// Stand-in for the foundation type resolver (outside code): finds by reflection the type argument
// that an object's class gives its generic interface or superclass.
package com.didichuxing.foundation.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TypeResolver {

    /**
     * The first type argument of the first generic interface or superclass of the handler's class
     * or its superclasses, e.g. Foo for a handler implementing DmcMessageHandler<Foo>; Object when
     * there is none.
     */
    @JvmStatic
    fun resolveType(handler: Any): Type {
        var type: Class<*>? = handler.javaClass
        while (type != null) {
            (type.genericInterfaces + type.genericSuperclass).forEach {
                if (it is ParameterizedType) return it.actualTypeArguments[0]
            }
            type = type.superclass
        }
        return Any::class.java
    }
}
