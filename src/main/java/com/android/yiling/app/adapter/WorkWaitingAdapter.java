/*
 * Sorts pending work summaries into fixed per-form lists and serves them to an expandable list,
 * where each group is one form type and its children are the matching items. The constructors
 * bucket the input once, by module key and by a non-empty task number. Every later call picks a
 * bucket from the length of groupAry and the group position: a 9-name array selects the nine
 * application lists, a 4-name array the four reimbursement lists, and a 1-name array the single
 * task list. Group rows show a pending-count badge and child rows show a title or a task summary.
 * getItemByPosition returns the same item that a click position refers to.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.WorkWaitingSummaryVO;

import java.util.ArrayList;
import java.util.List;

public class WorkWaitingAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Group titles. Its length (1, 4 or 9) is the mode switch every lookup method reads, so the
	 * order of names must follow the case order used in getChildrenCount, getChild, getGroupView,
	 * getChildView and getItemByPosition.
	 */
	private String[] groupAry;
	private String[] childAry;
	private String[][] dataAry;
	/**
	 * A value of 1 swaps the badge background for the alternate drawable; any other value keeps
	 * the layout default.
	 */
	private int isPreview = 0;

	/**
	 * Each bucket list is filled only inside a constructor and not changed afterwards, so the
	 * counts from getChildrenCount stay consistent with the positions passed to getChild.
	 */
	private List<WorkWaitingSummaryVO> list_GDZC = new ArrayList<WorkWaitingSummaryVO>();// 固定支出；
	private List<WorkWaitingSummaryVO> list_FKSQB = new ArrayList<WorkWaitingSummaryVO>();// 付款申请表
	private List<WorkWaitingSummaryVO> list_CCZJBG = new ArrayList<WorkWaitingSummaryVO>();// 出差总结报告
	private List<WorkWaitingSummaryVO> list_CCSQ = new ArrayList<WorkWaitingSummaryVO>();// 出差申请
	private List<WorkWaitingSummaryVO> list_YWZDFSXSQ = new ArrayList<WorkWaitingSummaryVO>();//业务招待费事先申请
	private List<WorkWaitingSummaryVO> list_FYSQ_JZD = new ArrayList<WorkWaitingSummaryVO>();//接转单
	private List<WorkWaitingSummaryVO> list_SCBPOAHDSQB = new ArrayList<WorkWaitingSummaryVO>();//市场部POA活动申请表
	private List<WorkWaitingSummaryVO> list_WZCG = new ArrayList<WorkWaitingSummaryVO>();//物资采购
	private List<WorkWaitingSummaryVO> list_BSCCBSQD = new ArrayList<WorkWaitingSummaryVO>();//事后出差报销清单

	private List<WorkWaitingSummaryVO> list_FYBXD = new ArrayList<WorkWaitingSummaryVO>();//通用费用报销单
	private List<WorkWaitingSummaryVO> list_FYBXD_CZ = new ArrayList<WorkWaitingSummaryVO>();//通用费用报销单(常驻)
	private List<WorkWaitingSummaryVO> list_CLFBXD = new ArrayList<WorkWaitingSummaryVO>();//车辆费报销单
	private List<WorkWaitingSummaryVO> list_YWZDFSXHX = new ArrayList<WorkWaitingSummaryVO>();//业务招待费事先报销
	/**
	 * Gets every item with a non-empty task number whatever its module key, so one item can sit
	 * both here and in a module list.
	 */
	private List<WorkWaitingSummaryVO> list_QTSX = new ArrayList<WorkWaitingSummaryVO>();//其他事项

	/**
	 * Each item is compared against every key with independent ifs, so input order is kept inside
	 * each bucket. Matching is exact string equality on getModuleGuid. Some keys use hyphens and
	 * some use underscores, so a key must match character for character or the item lands in no
	 * module list. Each item needs a non-null module key, since equals is called on it.
	 */
	public WorkWaitingAdapter(Context context, String[] groupAry,
			List<WorkWaitingSummaryVO> list) {

		this.context = context;
		this.groupAry = groupAry;

		for (WorkWaitingSummaryVO workWaitingSummaryVO : list) {
			
			// The null test runs first so equals is never called on a null task number; both null
			// and empty keep the item out of list_QTSX.
			if(workWaitingSummaryVO.getTaskNumber()!=null && !workWaitingSummaryVO.getTaskNumber().equals("")){
				list_QTSX.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-GDZC")) {
				list_GDZC.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-FKSQB")) {
				list_FKSQB.add(workWaitingSummaryVO);
			}
			
			// This key is written with underscores, unlike most of its neighbours, and must stay
			// that way to match the incoming value.
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL_FYSQ_CCSQ")) {
				list_CCSQ.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-CCZJBG")) {
				list_CCZJBG.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-YWZDFSXSQ")){
				list_YWZDFSXSQ.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-JZD")){
				list_FYSQ_JZD.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-SCBPOAHDSQB")){
				list_SCBPOAHDSQB.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-WZCG")){
				list_WZCG.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-BSCCBSQD")){
				list_BSCCBSQD.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL_FYBXD")) {//通用费用报销单
				list_FYBXD.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL_FYBXD_CZ")) {//通用费用报销单(常驻)
				list_FYBXD_CZ.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYBX-CLFBXD")){//车辆费报销单
				list_CLFBXD.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-YWZDFSXHX")) {//业务招待费事先报销
				list_YWZDFSXHX.add(workWaitingSummaryVO);
			}
		}

	}
	
	/**
	 * Same bucketing as the three-argument constructor, plus the preview flag; any change to the
	 * module keys has to be made in both constructors.
	 */
	public WorkWaitingAdapter(Context context, String[] groupAry,
			List<WorkWaitingSummaryVO> list,int isPreview) {

		this.context = context;
		this.groupAry = groupAry;
		this.isPreview=isPreview;

		for (WorkWaitingSummaryVO workWaitingSummaryVO : list) {
			
			if(workWaitingSummaryVO.getTaskNumber()!=null && !workWaitingSummaryVO.getTaskNumber().equals("")){
				list_QTSX.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-GDZC")) {
				list_GDZC.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-FKSQB")) {
				list_FKSQB.add(workWaitingSummaryVO);
			}
			
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL_FYSQ_CCSQ")) {
				list_CCSQ.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-CCZJBG")) {
				list_CCZJBG.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-YWZDFSXSQ")){
				list_YWZDFSXSQ.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-JZD")){
				list_FYSQ_JZD.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-SCBPOAHDSQB")){
				list_SCBPOAHDSQB.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-WZCG")){
				list_WZCG.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYSQ-BSCCBSQD")){
				list_BSCCBSQD.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL_FYBXD")) {//通用费用报销单
				list_FYBXD.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL_FYBXD_CZ")) {//通用费用报销单(常驻)
				list_FYBXD_CZ.add(workWaitingSummaryVO);
			}
			if(workWaitingSummaryVO.getModuleGuid().equals("FYGL-FYBX-CLFBXD")){//车辆费报销单
				list_CLFBXD.add(workWaitingSummaryVO);
			}
			if (workWaitingSummaryVO.getModuleGuid().equals("FYGL-YWZDFSXHX")) {//业务招待费事先报销
				list_YWZDFSXHX.add(workWaitingSummaryVO);
			}
		}

	}

	/**
	 * Leaves groupAry null and every bucket empty, so getGroupCount returns 0 and no group is
	 * shown.
	 */
	public WorkWaitingAdapter(Context context, String[][] dataAry) {
		this.context = context;
		this.dataAry = dataAry;
	}

	@Override
	public int getGroupCount() {

		// Only the three supported sizes are reported. For example, a 4-name array gives 4 groups,
		// while a 5-name array gives 0 and hides every group, because no bucket layout exists for
		// that size.
		if (groupAry != null) {

			if (groupAry.length == 1)
				return 1;

			if (groupAry.length == 4)
				return 4;

			if (groupAry.length == 9)
				return 9;

		}
		return 0;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Stays 0 when no branch below matches, so an unknown group position is shown with no
		// children.
		int resaultSize = 0;
		// Positions 0 to 8 map to the nine application lists in declaration order; for example,
		// with nine names, position 2 returns list_CCSQ.size().
		if (groupAry.length == 9) {

			switch (groupPosition) {
			
			case 0:
				resaultSize=list_GDZC.size();
				break;
			case 1:
				resaultSize=list_FKSQB.size();
				break;
			case 2:
				resaultSize=list_CCSQ.size();
				break;
			case 3:
				resaultSize=list_CCZJBG.size();
				break;
			case 4:
				resaultSize=list_YWZDFSXSQ.size();
				break;
			case 5:
				resaultSize=list_FYSQ_JZD.size();
				break;
			case 6:
				resaultSize=list_SCBPOAHDSQB.size();
				break;
			case 7:
				resaultSize=list_WZCG.size();
				break;
			case 8:
				resaultSize=list_BSCCBSQD.size();
				break;
			default:
				break;
			}
		}
		if (groupAry.length == 4) {//4个类型的
			 
			switch (groupPosition) {
			case 0://通用费用报销单
				resaultSize=list_FYBXD.size();
				break;
			case 1://通用费用报销单(常驻)
				resaultSize=list_FYBXD_CZ.size();
				break;
			case 2://车辆费报销单
				resaultSize=list_CLFBXD.size();
				break;
			case 3://业务招待费事先报销
				resaultSize=list_YWZDFSXHX.size();
				break;

			default:
				break;
			}
		}
		// In the one-group layout only position 0 has children, taken from the task-number bucket.
		if (groupAry.length == 1) {//其他事项
			if(groupPosition==0){
				resaultSize=list_QTSX.size();
			}
		}

		return resaultSize;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the title string rather than a bucket; a position outside groupAry throws
		// ArrayIndexOutOfBoundsException.
		return groupAry[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Stays null when no branch matches. For a matching group, childPosition must be below
		// that bucket's size or List.get throws.
		WorkWaitingSummaryVO resaultVO = null;

		if (groupAry.length == 9) {

			switch (groupPosition) {
			case 0:
				resaultVO = list_GDZC.get(childPosition);
				break;
			case 1:
				resaultVO = list_FKSQB.get(childPosition);
				break;
			case 2:
				resaultVO = list_CCSQ.get(childPosition);
				break;
			case 3://出差总结报告
				resaultVO = list_CCZJBG.get(childPosition);
				break;
			case 4://业务招待费事先申请
				resaultVO = list_YWZDFSXSQ.get(childPosition);
				break;
			case 5://接转单
				resaultVO = list_FYSQ_JZD.get(childPosition);
				break;
			case 6://市场部POA活动申请
				resaultVO = list_SCBPOAHDSQB.get(childPosition);
				break;
			case 7://物资采购
				resaultVO = list_WZCG.get(childPosition);
				break;
			case 8://事后出差报销清单
				resaultVO = list_BSCCBSQD.get(childPosition);
				break;
			default:
				break;
			}
		}
		
		if (groupAry.length == 4) {//4个类型的
			 
			switch (groupPosition) {
			case 0://通用费用报销单
				resaultVO=list_FYBXD.get(childPosition);
				break;
			case 1://通用费用报销单(常驻)
				resaultVO=list_FYBXD_CZ.get(childPosition);
				break;
			case 2://车辆费报销单
				resaultVO=list_CLFBXD.get(childPosition);
				break;
			case 3://业务招待费事先报销
				resaultVO=list_YWZDFSXHX.get(childPosition);
				break;

			default:
				break;
			}
		}
		
		if (groupAry.length == 1) {//其他事项
			if(groupPosition==0){
				resaultVO=list_QTSX.get(childPosition);
			}
		}

		return resaultVO;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which matches hasStableIds reporting false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups (child 0 of every group has id 0), so they only identify
		// a child together with its group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call, so the badge always starts visible and a GONE set
		// below for one group cannot carry over into another group's row.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_workwaiting_tittle_list, null);

		TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
		TextView item_number = (TextView) convertView.findViewById(R.id.item_number);
		RelativeLayout rl_number = (RelativeLayout) convertView.findViewById(R.id.rl_number);
		// Preview mode changes only the badge background; the count text and the hide-when-empty
		// rule are the same either way.
		if(isPreview==1){
			rl_number.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.new_message_notify2));
		}

		item_name.setText(groupAry[groupPosition]);
		
		// badge shows the pending count, capped at 99, and is hidden when empty
		if (groupAry.length == 9) {
		// Worked example: 150 pending fixed-expense items show "99" and 7 show "7"; a count of 0
		// hides the whole rl_number container, not just the text.
		switch (groupPosition) {
			case 0:
				int resultSize1=list_GDZC.size();
				if(resultSize1==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize1>99?99:resultSize1)+"");
				}
				break;
			case 1:
				int resultSize2=list_FKSQB.size();
				if(resultSize2==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize2>99?99:resultSize2)+"");
				}
				break;
			case 2:
				int resultSize3=list_CCSQ.size();
				if(resultSize3==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize3>99?99:resultSize3)+"");
				}
				break;
			case 3:
				int resultSize4=list_CCZJBG.size();
				if(resultSize4==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize4>99?99:resultSize4)+"");
				}
				break;
			case 4:
				int resultSize5=list_YWZDFSXSQ.size();
				if(resultSize5==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize5>99?99:resultSize5)+"");
				}
				break;
			case 5:
				int resultSize6=list_FYSQ_JZD.size();
				if(resultSize6==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize6>99?99:resultSize6)+"");
				}
				break;
			case 6:
				int resultSize7=list_SCBPOAHDSQB.size();
				if(resultSize7==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize7>99?99:resultSize7)+"");
				}
				break;
			case 7:
				int resultSize8=list_WZCG.size();
				if(resultSize8==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize8>99?99:resultSize8)+"");
				}
				break;
			case 8:
				int resultSize9=list_BSCCBSQD.size();
				if(resultSize9==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize9>99?99:resultSize9)+"");
				}
				break;
			default:
				break;
			}
		}
		// The four reimbursement groups apply the same badge rule to their own lists.
		if (groupAry.length == 4) {//4个类型的
			 
			switch (groupPosition) {
			case 0://通用费用报销单
				int resultSize1=list_FYBXD.size();
				if(resultSize1==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize1>99?99:resultSize1)+"");
				}
				break;
			case 1://通用费用报销单(常驻)
				int resultSize2=list_FYBXD_CZ.size();
				if(resultSize2==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize2>99?99:resultSize2)+"");
				}
				break;
			case 2://车辆费报销单
				int resultSize3=list_CLFBXD.size();
				if(resultSize3==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize3>99?99:resultSize3)+"");
				}
				break;
			case 3://业务招待费事先报销
				int resultSize4=list_YWZDFSXHX.size();
				if(resultSize4==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize4>99?99:resultSize4)+"");
				}
				break;

			default:
				break;
			}
		}
		// The single task group counts list_QTSX, which can include items that also appear in
		// module buckets.
		if (groupAry.length == 1) {//其他事项
			if(groupPosition==0){
				int resultSize1=list_QTSX.size();
				if(resultSize1==0){
					rl_number.setVisibility(View.GONE);
				}else{
					item_number.setText((resultSize1>99?99:resultSize1)+"");
				}
			}
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		viewHolder holder;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Child rows are recycled through the holder stored in the view tag, so the findViewById
		// lookup runs only when a row is first inflated.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(
					R.layout.item_workwaiting_child_list, null);
			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		
		// Children of the application groups show only the item's title, read from the same bucket
		// getChild uses.
		if (groupAry.length == 9) {
			
			switch (groupPosition) {
			case 0:
				holder.item_name.setText(list_GDZC.get(childPosition).getTitle());
				break;
			case 1:
				holder.item_name.setText(list_FKSQB.get(childPosition).getTitle());
				break;
			case 2:
				holder.item_name.setText(list_CCSQ.get(childPosition).getTitle());
				break;
			case 3:
				holder.item_name.setText(list_CCZJBG.get(childPosition).getTitle());
				break;
			case 4:
				holder.item_name.setText(list_YWZDFSXSQ.get(childPosition).getTitle());
				break;
			case 5:
				holder.item_name.setText(list_FYSQ_JZD.get(childPosition).getTitle());
				break;
			case 6:
				holder.item_name.setText(list_SCBPOAHDSQB.get(childPosition).getTitle());
				break;
			case 7:
				holder.item_name.setText(list_WZCG.get(childPosition).getTitle());
				break;
			case 8:
				holder.item_name.setText(list_BSCCBSQD.get(childPosition).getTitle());
				break;
			default:
				break;
			}
		}
		// Reimbursement children likewise show the title from their own bucket.
		if (groupAry.length == 4) {//4个类型的
			 
			switch (groupPosition) {
			case 0://通用费用报销单
				holder.item_name.setText(list_FYBXD.get(childPosition).getTitle());
				break;
			case 1://通用费用报销单(常驻)
				holder.item_name.setText(list_FYBXD_CZ.get(childPosition).getTitle());
				break;
			case 2://车辆费报销单
				holder.item_name.setText(list_CLFBXD.get(childPosition).getTitle());
				break;
			case 3://业务招待费事先报销
				holder.item_name.setText(list_YWZDFSXHX.get(childPosition).getTitle());
				break;

			default:
				break;
			}
		}
		if (groupAry.length == 1) {//其他事项
			if(groupPosition==0){
				WorkWaitingSummaryVO workWaitingSummaryVO=list_QTSX.get(childPosition);
				// Task items instead show three fields joined by commas, in the form
				// bearName,taskNumber,importantDegree, with no spaces.
				holder.item_name.setText(workWaitingSummaryVO.getBearName()+","+workWaitingSummaryVO.getTaskNumber()+","+ workWaitingSummaryVO.getImportantDegree());
			}
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, which lets the expandable list pass child clicks on to its
		// listener.
		return true;
	}

	/**
	 * Cached in the row tag by getChildView; only item_name is assigned there.
	 */
	private class viewHolder {
		TextView item_name;
		TextView item_number;
		RelativeLayout rl_number;
	}
	
	/**
	 * Uses the same mapping as getChild but returns the typed item, so callers need no cast. It
	 * returns null when the group does not fit the current layout and throws when childPosition is
	 * past the end of the bucket.
	 */
	public WorkWaitingSummaryVO getItemByPosition(int groupPosition,int childPosition){
		
		WorkWaitingSummaryVO resultVO=null;
		if (groupAry.length == 9) {
			switch (groupPosition) {
			case 0:
				resultVO=list_GDZC.get(childPosition);
				break;
			case 1:
				resultVO=list_FKSQB.get(childPosition);
				break;
			case 2:
				resultVO=list_CCSQ.get(childPosition);
				break;
			case 3:
				resultVO=list_CCZJBG.get(childPosition);
				break;
			case 4:
				resultVO=list_YWZDFSXSQ.get(childPosition);
				break;
			case 5:
				resultVO=list_FYSQ_JZD.get(childPosition);
				break;
			case 6:
				resultVO=list_SCBPOAHDSQB.get(childPosition);
				break;
			case 7:
				resultVO=list_WZCG.get(childPosition);
				break;
			case 8:
				resultVO=list_BSCCBSQD.get(childPosition);
				break;
			default:
				break;
			}
		}
		// For example, with four names, group 2 and child 0 return the first entry of list_CLFBXD.
		if (groupAry.length == 4) {//4个类型的
			 
			switch (groupPosition) {
			case 0://通用费用报销单
				resultVO=list_FYBXD.get(childPosition);
				break;
			case 1://通用费用报销单(常驻)
				resultVO=list_FYBXD_CZ.get(childPosition);
				break;
			case 2://车辆费报销单
				resultVO=list_CLFBXD.get(childPosition);
				break;
			case 3://业务招待费事先报销
				resultVO=list_YWZDFSXHX.get(childPosition);
				break;

			default:
				break;
			}
		}
		// Any group position other than 0 in the one-group layout leaves the result null.
		if (groupAry.length == 1) {//其他事项
			if(groupPosition==0){
				resultVO=list_QTSX.get(childPosition);
			}
		}
		return resultVO;
	}
}
