// Stand-in for the foundation net HTTP method (outside code).
package com.didichuxing.foundation.net.http

enum class HttpMethod { GET, POST }
