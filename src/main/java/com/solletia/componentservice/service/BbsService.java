/*
 * Exposes a list adapter keyed by typeFeed and a JHBaseFragment for other modules to use.
 */
package com.solletia.componentservice.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.solletia.componentservice.base.JHBaseFragment;

public interface BbsService {

    RecyclerView.Adapter getBBSAdapter(Context context, String typeFeed);

    JHBaseFragment getBBSFragment();
}
