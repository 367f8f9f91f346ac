/*
 * Builds one TrafficInfo for each installed package that requests the internet permission, filling
 * icon, label and the byte counts TrafficStats reports for the package's uid along with
 * device-wide mobile totals. The scan is synchronous and loads every icon, so the activity runs it
 * off the main thread.
 */
package com.android.yiling.app.dataFlow;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量信息提供者
 * @ClassName TrafficInfoProvider
 */
public class TrafficInfoProvider {
    private Context context;
    private PackageManager pm;
    private static final String TAG = "TrafficInfoProvider";
    public TrafficInfoProvider(Context context) {
        this.context=context;
        pm=context.getPackageManager();
    }
    //根据APP获取流量信息
    public List<TrafficInfo> getTrafficInfos(){
        // GET_PERMISSIONS is what fills requestedPermissions; without it the array would be null
        // and no package would match.
        List<PackageInfo> lspi=pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        List<TrafficInfo> lsai=new ArrayList<TrafficInfo>();
        for (PackageInfo pi : lspi) {
            String[] rp=pi.requestedPermissions;
            if(rp!=null && rp.length>0){
                for (String perm : rp) {
                    if(android.Manifest.permission.INTERNET.equals(perm)){
                        TrafficInfo ti=new TrafficInfo();
                        ti.setPackname(pi.packageName);
                        ti.setIcon(pi.applicationInfo.loadIcon(pm));
                        ti.setAppname(pi.applicationInfo.loadLabel(pm).toString());
                        // Counts are per uid, so packages sharing a uid show the same numbers.
                        int uid=pi.applicationInfo.uid;
                        //rx下载的数据量
                        long rx=TrafficStats.getUidRxBytes(uid);
                        //tx上传的数据量
                        long tx=TrafficStats.getUidTxBytes(uid);

                        ti.setRx(rx);
                        ti.setTx(tx);
                        // Mobile totals cover the whole device and are the same for every row.
                        long tx_gprs=TrafficStats.getMobileTxBytes();
                        long rx_gprs=TrafficStats.getMobileRxBytes();
                        ti.setTx_gprs(tx_gprs);
                        ti.setRx_gprs(rx_gprs);
                        lsai.add(ti);
                    }
                }
            }
        }
        return lsai;
    }
}
