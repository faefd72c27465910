package com.selnerel.yingbasha.component.mine.mineitem.myfollowstore;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class FollowStoreResult extends BaseResult implements Serializable {

    public static class StoreList implements Serializable {
    }
}
