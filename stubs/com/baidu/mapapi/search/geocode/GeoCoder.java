// Stand-in for the map SDK's GeoCoder: no search server here, so a point is named by the device's own geocoder, and is "result not found" when that has no answer; answered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(lookUp(option));
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult lookUp(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        try {
            List<Address> found = new Geocoder(ActivityThread.currentApplication(), Locale.CHINA)
                    .getFromLocation(option.location.latitude, option.location.longitude, 1);
            if (found != null && !found.isEmpty()) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.location = option.location;
                // Only the first address line is kept, so no address details or nearby places are
                // filled in, unlike the SDK's answer.
                result.address = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        }
        return result;
    }

    public void destroy() {
        mListener = null;
    }
}
