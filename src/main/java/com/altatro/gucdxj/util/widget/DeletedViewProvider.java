/*
 * Supplies the view shown for a row in Deleted status, given its position and a recyclable view.
 */
package com.altatro.gucdxj.util.widget;

import android.view.View;

public interface DeletedViewProvider {
	View getView(int position, View convertView);
}
