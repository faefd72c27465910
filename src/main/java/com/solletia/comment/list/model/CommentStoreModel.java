package com.solletia.comment.list.model;

import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

/**
 * Describe : 点评list的接口
 */

public interface CommentStoreModel {

    //商家内点评list
    void loadListModel(HashMap<String, Object> map, NetSubscriber subscriber);

    //点赞
    void toPraise(HashMap<String, Object> map, NetSubscriber subscriber);

    //商家内部点评按钮
    void getCommentBtnInfo(NetSubscriber subscriber);

    //获取商家点评标签列表
    void getDpListRemandBtn(String storeId, NetSubscriber subscriber);
}
