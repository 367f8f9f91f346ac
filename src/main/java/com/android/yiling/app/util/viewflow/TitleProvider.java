/*
 * Supplies a title string for each position in a sequence.
 */
package com.android.yiling.app.util.viewflow;

public  interface TitleProvider {
	 String getTitle(int position);
}
