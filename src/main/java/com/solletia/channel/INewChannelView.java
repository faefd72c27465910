/*
 * View contract for the channel screen, fixing JHBaseView1's data type to HomeChannelVo.
 */
package com.solletia.channel;

import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.componentservice.base.JHBaseView1;

public interface INewChannelView extends JHBaseView1<HomeChannelVo> {
}
