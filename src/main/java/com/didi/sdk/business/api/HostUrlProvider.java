package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.business.core.home.util.HomeConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Builds the backend URLs of the app's environment from "host/path". The custom environment
 * (自定义环境) is the dev config file, HomeConstants.devConfigFile: its first line is an address
 * (scheme://host:port) that takes the place of every backend host. The copy in the app's files
 * dir comes first, then the one shipped in the assets; without either the hosts are used as
 * given, over https. The file is read on each call, so a change applies to the URLs built after
 * it.
 */
public class HostUrlProvider {

    private static final HostUrlProvider INSTANCE = new HostUrlProvider();

    public static HostUrlProvider getInstance() {
        return INSTANCE;
    }

    public String buildUrl(String hostAndPath) {
        String address = devAddress();
        if (address == null) {
            return "https://" + hostAndPath;
        }
        // Everything from the first slash on is kept. For example, "h/a/b" with address A gives A
        // + "/a/b", while "h" alone gives just A.
        int slash = hostAndPath.indexOf('/');
        return address + (slash < 0 ? "" : hostAndPath.substring(slash));
    }

    private String devAddress() {
        Context context = ContextProviderService.getInstance().getAppContext();
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), HomeConstants.devConfigFile);
        // If the files-dir copy is absent, opening a missing asset throws IOException, and the
        // catch turns that into no override.
        try (InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(HomeConstants.devConfigFile)) {
            String line = new BufferedReader(new InputStreamReader(in)).readLine();
            line = line == null ? "" : line.trim();
            // Trailing slashes are cut so the kept path's leading slash is not doubled. For
            // example, an address ending in "//" loses both.
            while (line.endsWith("/")) {
                line = line.substring(0, line.length() - 1);
            }
            // A blank first line or an empty file also means no override.
            return line.isEmpty() ? null : line;
        } catch (IOException e) {
            return null;
        }
    }
}
