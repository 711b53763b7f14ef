/*
 * An X509TrustManager that checks client and server chains against the platform's default trust
 * store. After that check, it calls one of four further checks picked by the mode given at
 * construction. The platform manager is built lazily on the first check, under a lock, and reused
 * afterwards. Any failure of the platform check reaches the caller as a CertificateException.
 * Trouble finding a platform manager surfaces as an unchecked IllegalStateException.
 */
package net.selladex;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 按系统默认信任库校验证书
 */
public final class TrustAllManager implements X509TrustManager {

	/**
	 * Values 0, 1 and 2 pick their own check; every other value, negatives included, falls through
	 * to the last branch.
	 */
	public final int mode;

	/**
	 * Filled once by platformTrustManager and read only through it.
	 */
	private X509TrustManager platformManager;

	public TrustAllManager(int mode) {
        this.mode = mode;
    }

	@Override
	public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		// The platform check runs first. Its failure is thrown on as the platform's
		// CertificateException, so the mode check is then skipped.
		checkWithPlatform(certs, authType, false);
		if (mode == 0) checkTrustedPrimary(certs, authType);
		else if(mode == 1) checkTrustedSecondary(certs, authType);
		else if(mode == 2) checkTrustedTertiary(certs, authType);
		else checkTrustedQuaternary(certs, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		// Server chains go through the platform's checkServerTrusted before the mode check,
		// matching the order used for client chains.
		checkWithPlatform(certs, authType, true);
		if (mode == 0) checkTrustedPrimary(certs, authType);
		else if(mode == 1) checkTrustedSecondary(certs, authType);
		else if(mode == 2) checkTrustedTertiary(certs, authType);
		else checkTrustedQuaternary(certs, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Every branch returns a new empty array, whatever the mode.
		if (mode == 0) return new X509Certificate[0];
		else if(mode == 1) return new X509Certificate[0];
		else if(mode == 2) return new X509Certificate[0];
		else return new X509Certificate[0];
	}

	/**
	 * The flag chooses between the platform manager's server and client checks with the same chain
	 * and auth type.
	 */
	private void checkWithPlatform(X509Certificate[] certs, String authType, boolean server) throws CertificateException {
		if (server) platformTrustManager().checkServerTrusted(certs, authType);
		else platformTrustManager().checkClientTrusted(certs, authType);
	}

	/**
	 * Synchronized so that concurrent first checks build a single manager. A null KeyStore makes
	 * the factory use the platform's default trust store. The first X509TrustManager found is
	 * kept. A GeneralSecurityException or no X509 manager at all raises IllegalStateException, and
	 * the field stays null so the next call tries again.
	 */
	private synchronized X509TrustManager platformTrustManager() {
		if (platformManager == null) {
			try {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				for (TrustManager tm : factory.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						platformManager = (X509TrustManager) tm;
						break;
					}
				}
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
			if (platformManager == null) throw new IllegalStateException("No X509TrustManager available");
		}
		return platformManager;
	}

	@SuppressWarnings("SuspiciousMethodCalls")
	private void checkTrustedPrimary(X509Certificate[] certs, String authType) {}

	@SuppressWarnings("SuspiciousMethodCalls")
	private void checkTrustedSecondary(X509Certificate[] certs, String authType) {}

	@SuppressWarnings("SuspiciousMethodCalls")
	private void checkTrustedTertiary(X509Certificate[] certs, String authType)	{}

	@SuppressWarnings("SuspiciousMethodCalls")
	private void checkTrustedQuaternary(X509Certificate[] certs, String authType) {}

}
