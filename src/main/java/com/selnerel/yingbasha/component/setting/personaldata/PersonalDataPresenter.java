/*
 * Two presenter calls the activity makes: doAddress in onCreate and saveAddress on confirm.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

public interface PersonalDataPresenter {


    void doAddress();


    void saveAddress();
}
