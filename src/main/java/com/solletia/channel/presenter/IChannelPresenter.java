/*
 * A contract with one call that requests channel data for a given type key.
 */
package com.solletia.channel.presenter;

public interface IChannelPresenter {

    //获取频道数据信息
    void getChannelDataInfo(String type);
}
