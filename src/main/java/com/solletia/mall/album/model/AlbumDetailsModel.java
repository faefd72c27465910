/*
 * Builds the request parameters for the album details screen and hands each ApiManager call to
 * AbRxJavaUtils.toSubscribe, together with a lifecycle binding from the held activity and the
 * caller's NetSubscriber. Results therefore arrive through that subscriber rather than as return
 * values. The model keeps no state beyond the activity it is constructed with.
 */
package com.solletia.mall.album.model;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.album.contract.AlbumDetailsContract;
import com.solletia.mall.album.vo.Direction;
import com.solletia.mall.api.ApiManager;

import java.util.HashMap;
import java.util.List;

public class AlbumDetailsModel implements AlbumDetailsContract.Model {

    /**
     * Supplies the lifecycle bindings for every request and, for the details call, the
     * doOnSubscribe hook, so it must not be null.
     */
    private BaseActivity mBaseActivity;

    public AlbumDetailsModel(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void getAlbumDetails(boolean showPrograss, String mAlbumId, NetSubscriber netSubscriber) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("album_id", mAlbumId);
        // The activity is attached through doOnSubscribe only when showPrograss is true; otherwise
        // the same request is subscribed without it.
        AbRxJavaUtils.toSubscribe(showPrograss ?
                        ApiManager.getInstance().getStoreAlbumDetail(params).doOnSubscribe(mBaseActivity) :
                        ApiManager.getInstance().getStoreAlbumDetail(params),
                mBaseActivity.bindToLifecycleDestroy(),
                netSubscriber);

    }

    @Override
    public void getStoreAlbumList(String albumId, String from, Direction direction,
            String oldAlbumId, NetSubscriber netSubscriber) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("album_id", albumId);
        // Only whether from is non-null matters: the literal "store" is sent whatever string from
        // holds, and a null from leaves the key out.
        if (from != null) {
            params.put("from", "store");
        }
        // Direction.NON sends no direction key at all; any other constant sends its getValue().
        if (direction != Direction.NON) {
            params.put("direction", direction.getValue());
        }
        if (oldAlbumId != null) {
            params.put("old_album_id", oldAlbumId);
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreAlbumPagerList(params),
                mBaseActivity.bindToLifecycleDestroy(),
                netSubscriber);

    }

    @Override
    public void getRelatedSetsData(String storeId, long industryCateId, List<String> spots, NetSubscriber netSubscriber) {
        HashMap<String, Object> params = new HashMap<>();
        // The first page of five items with sortType 1 is fixed; spots is added only when
        // AbPreconditions.checkNotEmptyList passes, otherwise the key is omitted.
        params.put("pageNum", 1);
        params.put("pageSize", 5);
        params.put("sortType", 1);
        params.put("industryCateId", industryCateId);
        params.put("storeId", storeId);
        if (AbPreconditions.checkNotEmptyList(spots)) {
            params.put("spots", spots);
        }
        // Unlike the other three requests, this one binds with bindToLifecycle() rather than
        // bindToLifecycleDestroy().
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                        .getNewGoodsListInfo(params),
                mBaseActivity.bindToLifecycle(),
                netSubscriber);
    }

    @Override
    public void getBottemBtnData(String storeId, long cateId, String albumId, NetSubscriber netSubscriber) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("store_id", storeId);
        maps.put("cate_id", cateId);
        maps.put("album_id", albumId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDemand(maps),
                mBaseActivity.bindToLifecycleDestroy(),
                netSubscriber);
    }
}
