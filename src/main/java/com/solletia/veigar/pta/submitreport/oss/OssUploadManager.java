/*
 * Builds one OSS client from an IConfig and caches it in a static field, so later calls return
 * that client whatever config they pass. The client gets fixed timeouts, a concurrency limit and a
 * retry limit, and an STS token credential provider unless the config names an STS server.
 */
package com.solletia.veigar.pta.submitreport.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public class OssUploadManager {

    /**
     * Set by the first init call and never cleared, so later configs only reach the client through
     * updateCredentialProvider.
     */
    private static OSSClient mOSSClient;

    /**
     * 上传管理器初始化，只创建一次 client
     *
     * @param application Android app application context
     *                    安卓系统的上下文context
     * @return OSS client 实例
     */

    public static OSS init(Context application, final IConfig iConfig) {

        // 若已存在，直接返回
        if (mOSSClient != null) {
            return mOSSClient;
        }

        OSSCredentialProvider credentialProvider;

        // A null or empty STS server selects the key id, secret and token directly; OssVoucherVo
        // always returns null here.
        if (iConfig.getStsServer() == null || iConfig.getStsServer().length() == 0) {
            //使用自己的获取STSToken的类
            credentialProvider = new OSSStsTokenCredentialProvider(iConfig.getAccessKeyId(), iConfig.getSecretKeyId(), iConfig.getSecurityToken());
        }else {
            credentialProvider = null;
        }

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(5); // 失败后最大重试次数，5次

        // oss为阿里云服务的client
        mOSSClient = new OSSClient(application.getApplicationContext(), iConfig.getEndpoint(), credentialProvider, conf);

        return mOSSClient;
    }

}
