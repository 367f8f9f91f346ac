/*
 * Handler subclass that only keeps the Context passed to it and adds no message handling of its
 * own.
 */
package com.android.yiling.app.banner;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	
	Context context;
	
	public CycleViewPagerHandler(Context context){
		this.context = context;
	}

}
