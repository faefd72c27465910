/*
 * Holds the upload voucher the server returns; Lombok's @Data getters satisfy most IConfig
 * methods, and three overrides map the remaining ones.
 */
package com.solletia.veigar.pta.submitreport.oss;

import lombok.Data;

/**
 * 授权
 */
@Data
public class OssVoucherVo implements IConfig{

    private long videoId;
    // AccessKey
    private String accessKeyId;
    // AccessKeySecret
    private String accessKeySecret;
    // 临时token
    private String securityToken;
    // 存储空间
    private String bucket;
    // oss访问域名
    private String endpoint;
    // 上传地区
    private String region;
    // 文件夹全路径
    private String path;
    // 上传回调地址
    private String callbackUrl;
    // 上传回调参数
    private String callbackBody;
    // 上传回调类型
    private String callbackBodyType;

    @Override
    public String getObjectKey() {
        return path;
    }

    @Override
    public String getSecretKeyId() {
        return accessKeySecret;
    }

    /**
     * Returning null makes OssUploadManager.init build an STS token provider from this voucher's
     * key, secret and token.
     */
    @Override
    public String getStsServer() {
        return null;
    }
}
