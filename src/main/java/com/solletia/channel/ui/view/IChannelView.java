/*
 * Declares the channel screen's view as a base view that receives a list of ChannelDataVo.
 */
package com.solletia.channel.ui.view;

import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.componentservice.base.JHBaseView;

import java.util.List;

public interface IChannelView extends JHBaseView<List<ChannelDataVo>> {

}
