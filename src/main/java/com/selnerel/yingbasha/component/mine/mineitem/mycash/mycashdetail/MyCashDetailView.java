/*
 * Declares the callbacks a cash-detail screen implements: filling itself from a MineCashDetails
 * object, showing a cancel dialog, and showing or hiding the contact and use-rule buttons.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail;

import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashDetails;

public interface MyCashDetailView {

    void setDataOnView(MineCashDetails details);

    void showCancelDialog(String title, String description, int close, boolean isShowSection);

    void goneContactBtn();

    void goneUseRuleBtn();

    void showContactBtn();

    void showUseRuleBtn();

}
