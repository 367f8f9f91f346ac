/*
 * An empty class with no fields, methods or state.
 */
package com.android.yiling.app.map.listener;

public class MySearchListener {
}
