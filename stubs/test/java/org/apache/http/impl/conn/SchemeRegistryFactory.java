package org.apache.http.impl.conn;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * httpclient's default schemes for the host. Here org.apache.http.conn.ssl.SSLSocketFactory is
 * Android's own (android-all comes first), which is an older LayeredSocketFactory, so https
 * registers it through the constructor that adapts one; certificates and host names are checked
 * as before (the JVM's trust store, BROWSER_COMPATIBLE_HOSTNAME_VERIFIER).
 */
public final class SchemeRegistryFactory {

	public static SchemeRegistry createDefault() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return registry;
	}

	/**
	 * httpclient builds this registry from system properties; this stub returns createDefault().
	 */
	public static SchemeRegistry createSystemDefault() {
		return createDefault();
	}
}
