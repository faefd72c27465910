/*
 * Presenter contract for consumer order uploads: create, update and read detail, each taking
 * request parameters as a map.
 */
package com.solletia.comment.upload.presenter;

import java.util.HashMap;

/**
 * 上传订单：新建、修改、读取详情
 */
public interface IPostOrderPresenter {
    void postOrder(HashMap<String, Object> paramMap);

    void updateOrder(HashMap<String, Object> paramMap);

    void getOrderDetail(HashMap<String, Object> paramMap);
}
