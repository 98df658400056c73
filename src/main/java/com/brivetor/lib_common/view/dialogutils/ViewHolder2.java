/*
 * Wraps a root view and caches findViewById results by id, so repeated lookups of a found view
 * skip the tree search.
 */
package com.brivetor.lib_common.view.dialogutils;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

public class ViewHolder2 {
	private View view;
	private SparseArray<View> views;

	private ViewHolder2(View v) {
		view = v;
		views = new SparseArray<>();
	}

	public static ViewHolder2 of(View v) {
		return new ViewHolder2(v);
	}

	public <T extends View> T findView(@IdRes int id) {
		View v = views.get(id);
		if (v == null) {
			v = view.findViewById(id);
			views.put(id, v);
		}
		// This cast is unchecked, so a mismatched caller type fails where the result is assigned.
		return (T) v;
	}
}
