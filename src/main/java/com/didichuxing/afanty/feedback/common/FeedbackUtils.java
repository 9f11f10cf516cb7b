/*
 * Static helpers for the feedback code: two-decimal number and byte-size formatting, a short
 * toast, and a host allowlist check for web pages. isWebViewUrlAllowed reads the WebView's
 * original URL, logs it through OmegaLog and hands it to isUrlAllowed, which gets a fresh domain
 * list and compares the lowercased host against each entry. A parse failure or an empty host
 * yields false.
 */
package com.didichuxing.afanty.feedback.common;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class FeedbackUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Building from the decimal string of d, not from the double itself, rounds what is printed:
     * 1.005 becomes "1.005" and then 1.01 under half-up at two places; toPlainString keeps
     * exponent notation out.
     */
    public static String formatDouble(double d) {
        BigDecimal bigDecimal = new BigDecimal("" + d);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Uses the largest unit of B, KB, MB or GB whose value reaches 1: 500 gives "500B", 1536 gives
     * 1.5 and so "1.50KB", and 3221225472 gives "3.00GB". Only B prints a whole number, and
     * negative input lands in B.
     */
    public static String formatByteSize(long byteSize) {
        String size;
        double d = byteSize * 1.0;

        double scale = d / 1024;
        if (scale < 1) {
            size = byteSize + "B";
        } else {
            scale = d / (1024 * 1024);
            if (scale < 1) {
                size = formatDouble(d / 1024) + "KB";
            } else {
                scale = d / (1024 * 1024 * 1024);
                if (scale < 1) {
                    size = formatDouble(d / (1024 * 1024)) + "MB";
                } else {
                    size = formatDouble(d / (1024 * 1024 * 1024)) + "GB";
                }
            }
        }
        return size;
    }

    public static void showToast(String text){
        Toast.makeText(SwarmUtil.getApplication(),text,Toast.LENGTH_SHORT).show();
    }

    /**
     * A null WebView counts as not allowed; the verdict is logged on its own line after the URL.
     */
    public static boolean isWebViewUrlAllowed(WebView webView){
        boolean allowed = false;
        if(webView != null){
            String url = webView.getOriginalUrl();
            OmegaLog.logInfo("validateUrl:" + url);
            allowed = isUrlAllowed(url);
            if(allowed){
                OmegaLog.logInfo("validateUrl:" + true);
            }

        }

        if(!allowed){
            OmegaLog.logInfo("validateUrl:" + false);
        }

        return allowed;
    }

    /**
     * Reassigned by buildAllowedDomains; isUrlAllowed iterates the returned list rather than
     * reading this field.
     */
    private static List<String> allowedDomains;
    // Rebuilt on every call; hosts matching one of these (or a subdomain) are trusted.
    private static List<String> buildAllowedDomains(){
        allowedDomains = new ArrayList<>();
        allowedDomains.add("chelun.com");
        allowedDomains.add("cmbchina.com");
        allowedDomains.add("common.ofo.so");
        allowedDomains.add("short-link.example");
        allowedDomains.add("rideco-food.example");
        allowedDomains.add("rideco.example");
        allowedDomains.add("rideco-lift.example");
        allowedDomains.add("rideco-travel.example");
        allowedDomains.add("rideco-mobility.example");
        allowedDomains.add("rideco-openapi.example");
        allowedDomains.add("rideco-pay.example");
        allowedDomains.add("rideco-auto.example");
        allowedDomains.add("rideco-business.example");
        allowedDomains.add("rideco-static.example");

        allowedDomains.add("rideco-taxi.example");
        allowedDomains.add("pubstatic.carhail.example");
        allowedDomains.add("etcsd.com");
        allowedDomains.add("graph.qq.com");
        allowedDomains.add("ihap-sc.rideco-tech.example");
        allowedDomains.add("quickcab.example");
        allowedDomains.add("ofo-rideco.ofo.so");
        allowedDomains.add("ofo-rideco.ofo.so");
        allowedDomains.add("qa-common.ofo.so");
        allowedDomains.add("render-pre.alipay.com");
        allowedDomains.add("render.alipay.com");
        allowedDomains.add("research-unit.example");
        allowedDomains.add("s.rideco.example");
        allowedDomains.add("tiyan.rideco-tech.example");
        allowedDomains.add("carhail.example");
        allowedDomains.add("paybridge.example");
        allowedDomains.add("carservice.example");
        allowedDomains.add("rideco-tech.example");

        allowedDomains.add("smallbird.example");
        allowedDomains.add("directbus.example");
        allowedDomains.add("insure-partner.example");
        allowedDomains.add("zmxy.com.cn");
        return allowedDomains;
    }



    /**
     * A host matches when it equals an entry or ends with a dot plus the entry, so
     * "m.rideco.example" passes via "rideco.example" while "xrideco.example" does not. A null or
     * unparsable string throws, and the catch ends the loop with false.
     */
    public static boolean isUrlAllowed(String urlString){
        boolean allowed = false;
        for(String domain : buildAllowedDomains()){
            try {
                URI url = new URI(urlString);
                if(url.getScheme() == null){
                    urlString = "http://" + urlString;
                    url = new URI(urlString);
                }

                String host = url.getHost();
                if(TextUtils.isEmpty(host)){
                    return false;
                }

                domain = domain.toLowerCase();
                host = host.toLowerCase();
                if(host.endsWith("." + domain) || host.equals(domain)){
                    allowed = true;
                    break;
                }
            }catch (Exception e){
                allowed = false;
                break;
            }

        }
        return allowed;
    }


}
