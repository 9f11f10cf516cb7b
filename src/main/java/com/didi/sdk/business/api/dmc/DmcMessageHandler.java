package com.didi.sdk.business.api.dmc;

/**
 * A handler of DMC push messages; DmcMessage reads the body as the type T that its class gives.
 */
public interface DmcMessageHandler<T> {
}
