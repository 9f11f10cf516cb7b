package com.didi.sdk.business.api;

/**
 * The backend hosts of the app's environment.
 */
public class RequestEnvService {

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    public String getMasHost() {
        return "https://mas.backend.example";
    }

    public String getOmegaHost() {
        return "https://omega.backend.example";
    }
}
