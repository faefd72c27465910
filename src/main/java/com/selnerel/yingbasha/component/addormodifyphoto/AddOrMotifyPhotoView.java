/*
 * Screen-side operations for adding or modifying photos: setting the image limit, attaching the
 * photo grid adapter, enabling or disabling publish, and showing dialogs.
 */
package com.selnerel.yingbasha.component.addormodifyphoto;

public interface AddOrMotifyPhotoView {
	
    void setImageLimit(int limit);

    void initListAdapter(AddedPhotoListAdapter addedAdapter);

    void publishBtnCanClick();

    void publishBtnNotClick();

    void showGetPhotoDialog(int requestCode);

    void showTipsDialog(String content);

    void publishSuccess();
}
