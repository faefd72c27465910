/*
 * Declares the three-part contract for an album detail screen. Model methods take a NetSubscriber
 * to deliver each request's result. Presenter methods take the same inputs without it. View
 * exposes dialog show and dismiss calls, a success callback for each request and a failure
 * callback for the pager list.
 */
package com.solletia.mall.album.contract;

import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.album.vo.Direction;
import com.solletia.mall.album.vo.StoreAlbumPagerListResult;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;

import java.util.List;

/**
 * @desc: 相册详情
 */
public interface AlbumDetailsContract {
    /**
     * Every method returns void, so any outcome must come back through the NetSubscriber argument.
     */
    interface Model {
        void getAlbumDetails(boolean isFirst, String paramsUrl, NetSubscriber netSubscriber);

        void getStoreAlbumList(String storeId, String caseId, Direction direction, String curentPageCaseId, NetSubscriber netSubscriber);

        void getRelatedSetsData(String tagId, long caseId, List<String> labelName, NetSubscriber netSubscriber);

        void getBottemBtnData(String userId, long caseId, String storeAlbumUrl, NetSubscriber netSubscriber);
    }

    interface View {
        void showDialog();

        void dismissDialog();

        void onAlbumDetailsQuestSuccess(AlbumCaseDetailResult data);

        /**
         * Along with the page result, carries a Direction and a hasNextPage flag.
         */
        void onPagerListRequstSuccess(StoreAlbumPagerListResult albumPagerResult, Direction direction, boolean hasNextPage);

        void onPagerListRequestFailed();

        void onQuestRelatDatasSuccsee(GoodsListNewInfo promotion);

        void onQuestBottomBtnSuccess(DemandVo demandVo);
    }

    interface Presenter {
        void getAlbumDetails(boolean isFirst, String paramsUrl);

        /**
         * Same inputs as the Model's getStoreAlbumList minus the subscriber, plus a loadMoreMode
         * flag.
         */
        void getStoreAlbumList(String storeId, String caseId, Direction direction, String curentPageCaseId, boolean loadMoreMode);

        void getRelatedSetsData(String tagId, long caseId, List<String> labelName);

        void getBottemBtnData(String userId, long caseId, String storeAlbumUrl);
    }
}
