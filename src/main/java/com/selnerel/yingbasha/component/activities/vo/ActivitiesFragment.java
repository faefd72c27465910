/*
 * Fragment that builds its content view by inflating one fixed layout through the base class's
 * view-creation hook.
 */
package com.selnerel.yingbasha.component.activities.vo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.fragment.BaseFragment;

public class ActivitiesFragment extends BaseFragment {

    private TextView tv;
    private ListView lv;
    private String title = "";

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// Passing null instead of the container means the layout root's params are not resolved
    	// against a parent and the view is not attached here.
    	return inflater.inflate(R.layout.trial_center_fragment_layout, null);
    }
}
