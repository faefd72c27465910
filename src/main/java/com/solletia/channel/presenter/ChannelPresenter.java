/*
 * Presenter contract for a channel screen: loading the channel model and paged goods and store
 * lists, each optionally behind a loading dialog.
 */
package com.solletia.channel.presenter;

import java.util.HashMap;

public interface ChannelPresenter {

	public void loadModelPresenter(HashMap<String, Object> map, boolean showDialog);

	public void loadGoodListPresenter(int page, HashMap<String, Object> map, boolean showDialog);

	public void loadStoreListPresenter(int page, HashMap<String, Object> map, boolean showDialog);

}
