/*
 * Binds and releases the activity's grid view field for the view-injection library. The
 * constructor looks up the required view by id and casts it, and unbind nulls both the field and
 * the stored target.
 */
package com.selnerel.yingbasha.component.addormodifyphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.View.UnscrollableGridView;

public class AddOrModifyPhotoActivity_ViewBinding<T extends AddOrModifyPhotoActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AddOrModifyPhotoActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.gv_addedPhotosGridView = Utils.findRequiredViewAsType(source, R.id.added_photos_grid_view,
				"field 'gv_addedPhotosGridView'", UnscrollableGridView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one nulls the target at its end.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.gv_addedPhotosGridView = null;

		this.target = null;
	}
}
