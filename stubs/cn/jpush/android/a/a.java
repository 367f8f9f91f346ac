// Stand-in for the push SDK's internal location reporter, with only the members its listener b uses.
package cn.jpush.android.a;

import android.location.Location;
import android.location.LocationManager;

public class a {

    LocationManager e_3;
    Location lastLocation;

    static void access$5600(a owner, Location location) {
        owner.lastLocation = location;
    }
}
