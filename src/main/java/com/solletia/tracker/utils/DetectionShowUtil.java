/*
 * Singleton relay that passes dialog show and hide signals to a single registered listener.
 */
package com.solletia.tracker.utils;

/**
 * @desc: 弹窗统一管理-埋点监测锚点
 */
public class DetectionShowUtil {

    private DetectionShowListener mDetectionShowListener;

    public static DetectionShowUtil getInstance() {
        return HelperHolder.holder;
    }

    private static class HelperHolder {
        public static final DetectionShowUtil holder = new DetectionShowUtil();
    }

    /**
     * Replaces any earlier listener, and passing null turns the relay off.
     */
    public void setDetectionShowListener(DetectionShowListener detectionShowListener) {
        this.mDetectionShowListener = detectionShowListener;
    }

    // 弹窗的显示与隐藏
    public void doCallDetectionShow(boolean isShow){
        // With no listener registered, the signal is silently dropped.
        if (mDetectionShowListener != null){
            mDetectionShowListener.detectionShow(isShow);
        }
    }

    public interface DetectionShowListener{
        void detectionShow(boolean isShow);
    }
}
