/*
 * Groups the contracts for an activities screen: a view that renders list data and binds a tab
 * list, presenters that request tab info or one list page, and a model that fetches tab info and
 * delivers the response to a network subscriber.
 */
package com.solletia.activities.activitieslist;

import com.solletia.activities.activitieslist.vo.ActivitiesListVo;
import com.solletia.activities.activitieslist.vo.ActivitiesTabListVo;
import com.solletia.component.http.NetSubscriber;
import com.solletia.componentservice.base.JHBaseView;

public interface ActivitiesListController {

    interface ActivitiesListView extends JHBaseView<ActivitiesListVo> {

        void bindDataOnTab(ActivitiesTabListVo vo);
    }

    interface ActivitiesPresenter {

        void getActivitiesTabListInfo(boolean isCache);

    }

    interface ActivitiesListPresenter {

        void getActivitiesListInfo(int activityType, String tagId, boolean isRefresh);
    }

    interface ActivitiesModel {

        void getActivitiesTabListInfo(NetSubscriber subscriber);

    }

}
