/*
 * Specializes JHBaseView1 to HomeChannelVo and adds no methods.
 */
package com.solletia.mall.channel.ui.view;

import com.solletia.componentservice.base.JHBaseView1;
import com.solletia.mall.channel.model.entity.HomeChannelVo;

public interface INewChannelView extends JHBaseView1<HomeChannelVo> {
}
