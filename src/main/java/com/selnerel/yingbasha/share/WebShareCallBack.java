/*
 * Declares three share-result callbacks for success, cancel and error, each given a string.
 */
package com.selnerel.yingbasha.share;

public interface WebShareCallBack {
    public void shareOk(String data);
    public void shareCancel(String data);
    public void shareErr(String data);
}
