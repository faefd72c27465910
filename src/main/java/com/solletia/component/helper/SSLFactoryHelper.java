/*
 * Builds TLS socket factories. getSocketFactory() turns the string from CaUtils.getPublicKey into
 * a stream and parses it as one X.509 certificate. It stores that certificate as the only entry of
 * an empty in-memory key store and builds a TLS context whose trust managers use that store.
 * getUnsafeSocketFactory instead wraps the platform's default trust manager, passing server checks
 * and accepted issuers through to it.
 */
package com.solletia.component.helper;

import com.solletia.jnilibrary.CaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.Buffer;

public class SSLFactoryHelper {
    /**
     * Wraps the UTF-8 bytes of the string in an okio Buffer and exposes them as an InputStream for
     * the certificate parser.
     */
    private static InputStream trustedCertificatesInputStream() {
        String ca = CaUtils.getPublicKey();
        Buffer buffer = new Buffer().writeUtf8(ca);
        return buffer.inputStream();
    }

    private static SSLSocketFactory getSocketFactory(InputStream certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty key store, which must happen before any entry
            // can be set.
            keyStore.load(null, null);
            try {

                // Only an IOException is caught here. A parse failure is a CertificateException
                // and falls to the outer catch, so the method returns null and the stream is left
                // unclosed.
                keyStore.setCertificateEntry("hbh", certificateFactory.generateCertificate(certificates));
                if (certificates != null) {
                    certificates.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this key store anchor chains only at the single stored
            // certificate.
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null, so callers of getSocketFactory() must handle a null
            // factory.
            return null;
        }

    }


    /**
     * 获取SSLSocketFactory
     */
    public static SSLSocketFactory getSocketFactory() {
        return getSocketFactory(trustedCertificatesInputStream());
    }

    /**
     * 获取javax.net.ssl.SSLSocketFactory，使用系统默认信任证书校验服务端
     */
    public static SSLSocketFactory getUnsafeSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            TrustManagerFactory defaultTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates;
            // the cast assumes the first manager returned is an X509TrustManager.
            defaultTrustManagerFactory.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) defaultTrustManagerFactory.getTrustManagers()[0];
            TrustManager trustAllCerts = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            };

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAllCerts}, new java.security.SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Errors are rethrown unchecked here, unlike the certificate-based factory, which
            // returns null.
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }
}
