/*
 * View contract for the order upload screen: the JHBaseView callbacks typed to PostOrderVo, plus
 * separate results for an update and for reading voucher detail.
 */
package com.solletia.comment.upload.ui.view;

import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.comment.upload.vo.PostOrderVo;
import com.solletia.componentservice.base.JHBaseView;

/**
 * 上传订单（消费凭证）页面：新建、修改、读取已上传的凭证
 */
public interface IPostOrderView extends JHBaseView<PostOrderVo> {
    void updateResult(PostOrderVo entity);

    void orderDetailResult(ConsumerVoucherVo entity);
}
