package com.obrirex.hunbasha.http;

/**
 * 下载回调，全部在主线程执行
 */
public abstract class DownHttp<T> {

    protected abstract void doDownSuccess();

    protected abstract void doDownFailed();

    protected abstract void doNetFailed();

    /**
     * 下载进度
     *
     * @param recive   已下载字节数
     * @param size     总字节数
     * @param progress 进度 0~1
     * @param speed    速度（字节/秒）
     */
    public void downloadProgress(long recive, long size, float progress, long speed) {
    }
}
