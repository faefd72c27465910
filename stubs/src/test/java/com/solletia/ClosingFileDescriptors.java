package com.solletia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 真机上 libcore 关闭文件描述符（Fresco 读 res:// 图片时先用 openRawResourceFd 取长度再关掉它）；
 * Robolectric 在 JDK 17 上关闭时要反射 java.io.FileDescriptor 的私有字段，java.io 不对测试开放就抛错，res:// 图片全部加载失败：
 * 这里用 JDK 自己的流关闭它。
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class ClosingFileDescriptors {

    @Implementation
    protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
        if (fd != null && fd.valid()) {
            new FileInputStream(fd).close();
        }
    }
}
