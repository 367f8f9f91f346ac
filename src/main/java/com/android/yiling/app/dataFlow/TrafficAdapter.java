/*
 * ListView adapter that draws one row per TrafficInfo: icon, app name, received, sent and their
 * sum, each byte count formatted for display. Rows reuse recycled views through a ViewHolder
 * stored in the view's tag.
 */
package com.android.yiling.app.dataFlow;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;

import java.util.List;

public class TrafficAdapter extends BaseAdapter{

    private List<TrafficInfo> trafficInfos;
    private Context context;

    public TrafficAdapter(List<TrafficInfo> lsappinfo,Context cx){
        this.trafficInfos=lsappinfo;
        this.context=cx;
    }

    public int getCount() {
        // Both branches give the list size.
        return trafficInfos.size()==0?0:trafficInfos.size();
    }

    public Object getItem(int location) {
        return trafficInfos.get(location);
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A fresh row is inflated and its child views looked up once; recycled rows get them back
        // from the tag, so each bind skips findViewById.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.item_data_flow_statistics_lv, null);
            holder.iv_appIcon=(ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_appName=(TextView) convertView.findViewById(R.id.tv_appname);
            holder.tv_rx=(TextView) convertView.findViewById(R.id.tv_rx);
            holder.tv_tx=(TextView) convertView.findViewById(R.id.tv_tx);
            holder.tv_total=(TextView) convertView.findViewById(R.id.tv_total);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        TrafficInfo ti=trafficInfos.get(position);
        holder.iv_appIcon.setImageDrawable(ti.getIcon());
        holder.tv_appName.setText(ti.getAppname());
        long rx=ti.getRx();
        long tx=ti.getTx();
        // Negative counts, such as TrafficStats reporting an unsupported uid as -1, are shown as
        // zero.
        if(rx<0)
            rx=0;
        if(tx<0)
            tx=0;
        holder.tv_tx.setText(Formatter.formatFileSize(context, tx));
        holder.tv_rx.setText(Formatter.formatFileSize(context, rx));
        // The total uses the clamped values, so rx -1 and tx 500 show a total of 500 bytes rather
        // than 499.
        holder.tv_total.setText(Formatter.formatFileSize(context, tx+rx));
        return convertView;
    }

    /**
     * Holds one row's child views so they are found once per inflated row.
     */
    private class ViewHolder{
        //应用图标
        public ImageView iv_appIcon;
        //应用
        public TextView tv_appName;
        /**接收***/
        public TextView tv_rx;
        //发送
        public TextView tv_tx;
        //合计
        public TextView tv_total;
    }

}
