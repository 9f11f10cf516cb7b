// Stand-in for the foundation RPC's callback thread choice (outside code).
package com.didichuxing.foundation.rpc.annotation

enum class ThreadType { MAIN, WORKER }
