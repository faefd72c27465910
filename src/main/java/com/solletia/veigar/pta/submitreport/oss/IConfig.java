/*
 * Exposes the OSS credentials, bucket, object key, endpoint and upload-callback settings from one
 * source.
 */
package com.solletia.veigar.pta.submitreport.oss;

public interface IConfig {
    String getAccessKeyId();

    String getSecretKeyId();

    String getBucket();

    String getObjectKey();

    String getEndpoint();

    String getCallbackBody();

    String getCallbackUrl();

    String getCallbackBodyType();

    String getStsServer();

    String getSecurityToken();

}
