/*
 * Java arrays replace Fresco's native buffers, so out-of-range copies throw
 * ArrayIndexOutOfBoundsException and freed addresses throw NullPointerException, where the native
 * functions would not check.
 */
package com.solletia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 真机上 Fresco 用自带的 native 库（libimagepipeline）分配图片字节缓冲，Robolectric 的 JVM 里没有这个库：
 * 这里用 Java 数组实现同样的几个 native 函数（地址高 32 位是块号，低 32 位是块内偏移）。
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
public class NativeImageMemory {
    private static final Map<Long, byte[]> BLOCKS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private static byte[] block(long address) {
        return BLOCKS.get(address & 0xFFFFFFFF00000000L);
    }

    private static int offset(long address) {
        return (int) (address & 0xFFFFFFFFL);
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        long address = NEXT.getAndIncrement() << 32;
        BLOCKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static void nativeFree(long address) {
        BLOCKS.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        System.arraycopy(block(from), offset(from), to, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        System.arraycopy(from, offset, block(to), offset(to), count);
    }

    @Implementation
    protected static void nativeMemcpy(long dst, long src, int count) {
        System.arraycopy(block(src), offset(src), block(dst), offset(dst), count);
    }

    @Implementation
    protected static byte nativeReadByte(long from) {
        return block(from)[offset(from)];
    }
}
