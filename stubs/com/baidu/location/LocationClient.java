// Stand-in for the map SDK's LocationClient: hands its listeners fixes made from Android's own LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /** Delivers one fix and, with a scan span of 1000 ms or more, the next one after it. */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(mTick, mOption.scanSpan);
            }
        }
    };

    private final Runnable mOnce = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mTick);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mOnce);
    }

    public void requestLocation() {
        if (mStarted) {
            mHandler.post(mOnce);
        }
    }

    private void deliver() {
        if (!mStarted) {
            return;
        }
        BDLocation bd = locate();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(bd);
        }
    }

    private BDLocation locate() {
        BDLocation bd = new BDLocation();
        Location fix = null;
        try {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (mOption.openGps) {
                // Only the last known location is read, so the stub never asks a provider for a
                // new fix and can hand back an old position, whereas the SDK locates the device
                // itself.
                fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix == null) {
                fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            bd.locType = 62;
            return bd;
        }
        bd.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161;
        // The coordinates are Android's own, and the option's coorType is never read, unlike the
        // SDK, which converts each fix into the coordinate type set on the option.
        bd.latitude = fix.getLatitude();
        bd.longitude = fix.getLongitude();
        bd.radius = fix.getAccuracy();
        bd.speed = fix.getSpeed();
        bd.direction = fix.getBearing();
        bd.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
        if (mOption.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(mContext, Locale.CHINA).getFromLocation(bd.latitude, bd.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    bd.addrStr = address.getAddressLine(0);
                    bd.province = address.getAdminArea();
                    bd.city = address.getLocality();
                }
            } catch (Exception e) {
                bd.addrStr = null;
            }
        }
        return bd;
    }
}
