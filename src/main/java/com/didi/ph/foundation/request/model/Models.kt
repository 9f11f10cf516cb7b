/*
 * Empty marker types: they have no members and serve only as names for type references.
 */
package com.didi.ph.foundation.request.model

// The parts of a request's details that RequestInfo carries between the request module and the
// business.

class SdkConfig

class Session

class Device

class Client

interface Listener

interface Callback
