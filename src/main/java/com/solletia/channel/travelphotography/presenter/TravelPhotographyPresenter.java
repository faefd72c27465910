/*
 * Contract for requesting travel photography data, with a flag that controls the loading dialog.
 */
package com.solletia.channel.travelphotography.presenter;

public interface TravelPhotographyPresenter {
    void getTravelPhotoGraphyData(boolean isShowDialog);
}
