package com.selnerel.yingbasha.component.activities.vo;

import java.io.Serializable;

public class ActivitiesListVo implements Serializable {

    public static class TagGroups implements Serializable {
    }
}
