// Stand-in for the gateway SDK's request tracker (outside code): a type that request details carry.
package com.didichuxing.kop.core.tracking

interface Tracker
