/*
 * Screen callbacks for the channel page: a loading dialog, the block model with its timestamp,
 * model and list errors, the end of a refresh, and goods or store pages tagged with their page
 * number.
 */
package com.solletia.channel;

import com.solletia.mall.channel.model.entity.ChannelDataVo;
import com.solletia.common.search.searchresult.vo.SearchStoreVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;

import java.util.List;

public interface ChannelView {

  void showDialog();

  void dismissDialog();

  void loadView(List<ChannelDataVo> listItemVos, long timestamp);

  void modelError(Throwable throwable);

  void setDataSuccess(int pageNum, List<GoodsListItemVo> listData);

  void loadStoreList(int pageNum, SearchStoreVo vo);

  void listError();

  void refreshComplete();

}
