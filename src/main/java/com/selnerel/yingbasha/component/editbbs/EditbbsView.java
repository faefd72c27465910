package com.selnerel.yingbasha.component.editbbs;

import java.util.List;

/**
 * Callbacks the presenter uses to report load and save outcomes back to the screen.
 */
public interface EditbbsView {

	void getTitleSuccess(String community_title);

	void getInfoSuccess(List<InfoResult.Data.Content> content);

	void getInfoFaile();

	void doPushFaile();

	void doPushSuccess();

}
