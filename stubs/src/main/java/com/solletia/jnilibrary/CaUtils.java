// 替身：代替本地库 com.solletia.jnilibrary（原为 .so，里面藏着字符串）。此处不放任何密钥、证书或秘密：
// getPublicKey 返回空串，调用方解析证书失败后用自己的兜底（系统信任）。
package com.solletia.jnilibrary;

public class CaUtils {
    private CaUtils() {
    }

    public static String getPublicKey() {
        return "";
    }
}
