/*
 * Looks up the location list view by id under a source view and assigns it to the activity, then
 * clears it on unbind; the base binding handles the rest, constructed before and unbound after
 * this class's own field.
 */
package com.zaldarix.android.sevenpunches;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
	private LocationActivity target;

	public LocationActivity_ViewBinding(LocationActivity target) {
		// With no source given, the window's decor view is used, so the lookup searches the
		// activity's whole view tree.
		this(target, target.getWindow().getDecorView());
	}

	public LocationActivity_ViewBinding(LocationActivity target, View source) {
		super(target, source);

		this.target = target;

		target.locationList = Utils.findRequiredViewAsType(source, R.id.ldr_list, "field 'locationList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		LocationActivity target = this.target;
		// A second unbind fails here, because the first call nulls the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.locationList = null;

		super.unbind();
	}
}
