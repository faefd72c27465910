/*
 * Serializable page of activity data. filter reuses StoreListResult.Data.FilterBean entries,
 * tag_groups lists the categories, list holds the ActiveVo rows, and total is an int count. All
 * fields are exposed read-only through getters.
 */
package com.selnerel.yingbasha.component.activities.vo;

import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import java.io.Serializable;
import java.util.List;

/**
 * 活动列表数据
 */
public class ActivitiesListVo implements Serializable {
    private List<StoreListResult.Data.FilterBean> filter;
    private List<TagGroups> tag_groups;
    private List<ActiveVo> list;
    private int total;

    public List<StoreListResult.Data.FilterBean> getFilter() {
        return filter;
    }

    public List<TagGroups> getTag_groups() {
        return tag_groups;
    }

    public List<ActiveVo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One category with an id, a name and an image_url; MyActivitiesPagerAdapter uses its name as
     * a tab title.
     */
    public static class TagGroups implements Serializable {
        private String id;
        private String name;
        private String image_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
