// Stand-in for the cross-platform JS engine's callback type (outside code): a JS function handed
// to native code.
package com.didi.hummer.core.engine.base

interface ICallback
