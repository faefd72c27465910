/*
 * Holds one shared OkHttpClient for the process, built lazily under the class lock. The client
 * gets a 100 MiB disk cache, URL-handling and signing interceptors, 30-second timeouts, and TLS
 * that trusts the platform's certificates or one certificate from CaUtils. Callers reach it
 * through getInstance and getOkHttpClient. Extra interceptors, keyed by the INTERCEPTOR and
 * NETWORK_INTERCEPTOR names, take effect only when a client is being built. stopHttpInstance drops
 * the client and the singleton so the next call rebuilds them, while the static cache object is
 * reused.
 */
package com.solletia.component.http;

import android.support.v4.util.ArrayMap;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.config.StoragePathConfig;

import com.solletia.component.http.interceptor.SignInterceptor;
import com.solletia.component.http.url.UrlHandlerInterceptor;
import com.solletia.jnilibrary.CaUtils;

import java.io.File;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okio.Buffer;

public class OkHttpUtils {
    /**
     * Seconds used alike for the connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 30;


    /**
     * Keys of the interceptor map: lists under INTERCEPTOR become application interceptors and
     * lists under NETWORK_INTERCEPTOR become network interceptors; any other key is ignored.
     */
    public static final String INTERCEPTOR = "Interceptor";
    public static final String NETWORK_INTERCEPTOR = "NetworkInterceptor";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile OkHttpUtils instance = null;
    protected static OkHttpClient mOkHttpClient;
    // One disk cache per process: a client rebuilt after stopHttpInstance shares it, so the
    // directory is never opened twice and holders of the old client keep a working cache.
    private static Cache mCache;

    /**
     * Each constructor builds the shared static client only if none exists, so creating another
     * object reuses the existing client.
     */
    public OkHttpUtils() {
        initOkHttpClient(null);
    }

    public OkHttpUtils(ArrayMap<String, ArrayList<Interceptor>> interceptorMap) {
        initOkHttpClient(interceptorMap);
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The map is used only when this call creates the instance and no client exists yet; otherwise
     * it is ignored.
     */
    public static OkHttpUtils getInstance(ArrayMap<String, ArrayList<Interceptor>> interceptorMap) {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(interceptorMap);
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the client without extra interceptors if stopHttpInstance cleared it.
     */
    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            initOkHttpClient(null);
        }
        return mOkHttpClient;
    }

    protected void initOkHttpClient(ArrayMap<String, ArrayList<Interceptor>> interceptorMap) {
        if (mOkHttpClient == null) {
            synchronized (OkHttpUtils.class) {
                if (mOkHttpClient == null) {
                    int cacheSize = 100 * 1024 * 1024; // 100 MiB
                    File cacheDirectory = new File(StoragePathConfig.getAppCacheDir(), "HttpCache");
                    if (mCache == null) {
                        mCache = new Cache(cacheDirectory, cacheSize);
                    }
                    // The same trust manager goes both into the socket factory and to the builder,
                    // which OkHttp requires alongside a custom factory.
                    X509TrustManager trustManager = createTrustManager();
                    // The URL and signing interceptors are added before any caller-supplied
                    // application interceptors, so they run first on each request.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(mCache)
                            .addInterceptor(new UrlHandlerInterceptor())
                            .addInterceptor(new SignInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .sslSocketFactory(createSocketFactory(trustManager), trustManager);


                    if (interceptorMap != null && interceptorMap.size() != 0) {
                        ArrayList<Interceptor> interceptors;
                        for (Map.Entry<String, ArrayList<Interceptor>> entry : interceptorMap.entrySet()) {
                            if (entry == null) {
                                continue;
                            }
                            String key = entry.getKey();
                            if (NETWORK_INTERCEPTOR.equals(key)) {
                                interceptors = entry.getValue();
                                for (Interceptor interceptor : interceptors) {
                                    builder.addNetworkInterceptor(interceptor);
                                }
                            }
                            if (INTERCEPTOR.equals(key)) {
                                interceptors = entry.getValue();
                                for (Interceptor interceptor : interceptors) {
                                    builder.addInterceptor(interceptor);
                                }
                            }
                        }
                    }
                    // Release builds ignore any system proxy; other builds keep OkHttp's default
                    // proxy selection.
                    if (BaseLibConfig.buildType.equals("release")) {
                        mOkHttpClient = builder.proxy(Proxy.NO_PROXY)
                                .build();
                    } else {
                        mOkHttpClient = builder.build();
                    }

                }
            }
        }
    }

    /**
     * Clearing both fields makes the next getInstance or getOkHttpClient build a fresh client on
     * the existing mCache. Clients already handed out keep working.
     */
    public static void stopHttpInstance() {
        mOkHttpClient = null;
        instance = null;
    }

    /**
     * Combines the platform default trust manager with one that trusts only the certificate parsed
     * from CaUtils.getPublicKey. If building the second fails, the platform manager is returned
     * alone. Otherwise server chains are checked against the platform first and, only when it
     * rejects them, against the app certificate; client checks use only the platform.
     */
    private static X509TrustManager createTrustManager() {
        final X509TrustManager platformTrust;
        try {
            TrustManagerFactory platformFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore selects the platform's default trusted certificates.
            platformFactory.init((KeyStore) null);
            platformTrust = (X509TrustManager) platformFactory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        final X509TrustManager appTrust;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("hbh", CertificateFactory.getInstance("X.509")
                    .generateCertificate(new Buffer().writeUtf8(CaUtils.getPublicKey()).inputStream()));
            TrustManagerFactory appFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            appFactory.init(keyStore);
            appTrust = (X509TrustManager) appFactory.getTrustManagers()[0];
        } catch (Exception e) {
            e.printStackTrace();
            // Falling back keeps the client usable with platform trust alone when the certificate
            // cannot be loaded.
            return platformTrust;
        }
        return new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platformTrust.checkClientTrusted(chain, authType);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    platformTrust.checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    appTrust.checkServerTrusted(chain, authType);
                }
            }

            public X509Certificate[] getAcceptedIssuers() {
                X509Certificate[] platformIssuers = platformTrust.getAcceptedIssuers();
                X509Certificate[] appIssuers = appTrust.getAcceptedIssuers();
                // Issuers are concatenated platform first: 150 platform issuers and 1 app issuer
                // give an array of 151, with the app issuer at index 150.
                X509Certificate[] issuers = new X509Certificate[platformIssuers.length + appIssuers.length];
                System.arraycopy(platformIssuers, 0, issuers, 0, platformIssuers.length);
                System.arraycopy(appIssuers, 0, issuers, platformIssuers.length, appIssuers.length);
                return issuers;
            }
        };
    }

    /**
     * Builds a TLS context with no client key managers and only the given trust manager. Failures
     * are rethrown unchecked, since the client cannot be built without this factory.
     */
    private static SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
