/*
 * Checks a TLS host name: the platform's default HttpsURLConnection verifier must accept it first;
 * then mode 0 accepts, while any other mode also rejects an empty name or one listed in
 * SslUtil.blockedHosts.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import ssl.SslUtil;

public final class HostVerifier implements HostnameVerifier {
    public final int mode;

    public HostVerifier(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            return false;
        }
        return mode == 0 ? true : !TextUtils.isEmpty(hostname)
                && !Arrays.asList(SslUtil.blockedHosts).contains(hostname);
    }
}
