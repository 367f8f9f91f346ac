/*
 * Listener that takes a single location fix. On its first update it unregisters itself through
 * a_4's e_3 field and then passes the fix to a_4. Provider and status callbacks do nothing.
 */
package cn.jpush.android.a;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class b
  implements LocationListener
{
  final a a_4;

  b(a parama)
  {
    this.a_4 = parama;
  }

  @Override
  public final void onLocationChanged(Location paramLocation)
  {
    this.a_4.e_3.removeUpdates(this);
    a.access$5600(this.a_4, paramLocation);
  }

  @Override
  public final void onProviderDisabled(String paramString)
  {
  }

  @Override
  public final void onProviderEnabled(String paramString)
  {
  }

  @Override
  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
  }
}
