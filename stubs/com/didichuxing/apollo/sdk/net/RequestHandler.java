// Stand-in for the remote toggle SDK (outside code): a hook that the client calls before each fetch.
package com.didichuxing.apollo.sdk.net;

public abstract class RequestHandler {
    public abstract void handleRequestParams(RequestParams requestParams);
}
