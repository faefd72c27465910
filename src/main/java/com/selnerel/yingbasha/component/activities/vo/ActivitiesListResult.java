/*
 * Response wrapper that adds a typed payload, the activities list, to the shared HTTP result type.
 */
package com.selnerel.yingbasha.component.activities.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class ActivitiesListResult extends BaseResult {

	private ActivitiesListVo data;

	public ActivitiesListVo getData() {
		return data;
	}

	public void setData(ActivitiesListVo data) {
		this.data = data;
	}

}
