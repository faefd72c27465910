/*
 * Contract the editing screen uses to drive loading, picture picking, publishing and leaving the
 * post editor.
 */
package com.selnerel.yingbasha.component.editbbs;

import com.selnerel.yingbasha.widget.RichTextEditor;

import java.util.List;

public interface EditbbsPresenter {

	/**
	 * Sets up the picture dialog and loads the existing post when item_id is non-empty.
	 */
	void start(String item_id);

	/**
	 * 照相
	 */
	void doCamera();

	void doPhoto();

	/**
	 * Validates the title and body, then submits the blocks as a new post or an update.
	 */
	void doPush(String activity_id, String tag, List<RichTextEditor.EditData> buildEditData);

	void getBbsInfo(String item_id);

	/**
	 * Closes at once if the editor is empty, otherwise asks the user to confirm.
	 */
	void checkFinsh(List<RichTextEditor.EditData> buildEditData);

}
