/*
 * Shows pharmacies in a list, marks the chosen ones, lets a tap on a row toggle its selection up
 * to a cap of 50, and filters rows by name. setList points both the source list and the shown list
 * at the same list and snapshots it into copyList. The name filter searches that snapshot and
 * swaps the shown list for its result. Every tap updates the item's isChoose flag, the running
 * count and the static chooseList together. Because the copies hold the same PharmacyVO objects, a
 * flag set through one list is seen through the others.
 */
package com.android.yiling.app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.DayPlanVisitActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVO;

import java.util.ArrayList;
import java.util.List;

public class ChooseListAdapter  extends BaseAdapter {
    /**
     * Created on the first getFilter call and reused after that.
     */
    private NameFilter mNameFilter;
    class ViewHolder {
        private TextView nameString;
        private CheckBox  cbBox;
        private ImageView check_iv;
    }
    /**
     * Static, so it is shared by every instance of this adapter and outlives any one of them.
     */
    public static List<PharmacyVO> chooseList = new ArrayList<PharmacyVO>();// 已选择的
    /**
     * The list the rows show: at first the same object as pharmacies, later replaced by filter
     * results or reset by changeList.
     */
    private List<PharmacyVO> mArrayList;
    private ArrayList<PharmacyVO> mFilteredArrayList;
    private LayoutInflater mLayoutInflater;
    /**
     * Filtering searches this snapshot, so it only sees items that were present at the last
     * setList call.
     */
    private  ArrayList<PharmacyVO> copyList;
    ViewHolder holder = null;
    private Context c;
    private Object mInflater;
    private List<PharmacyVO> pharmacies;
   /**
    * Count of chosen items, recomputed from pharmacies on every getView so it matches the isChoose
    * flags.
    */
   private int choosenum = 0;
    public ChooseListAdapter(Context c,List<PharmacyVO> pharmacies) {
        this.c = c;
        this.pharmacies = pharmacies;
        mInflater = LayoutInflater.from(c);
        setList(pharmacies);
        
    }
    
    
    /**
     * The count adds onto its earlier value rather than starting from zero; getView rebuilds it
     * from scratch each time. For example, on a new adapter with three items of which two are
     * chosen, it becomes 2.
     */
    public void setList(final List<PharmacyVO> mList) {
    	
    	pharmacies=mList;
        
       
        mArrayList = pharmacies;
        mLayoutInflater = LayoutInflater.from(c);
       
           
        this.mFilteredArrayList=new ArrayList<PharmacyVO>();
        
        copyList=new ArrayList<PharmacyVO>();
        // addAll copies references, so setChoose called on a shown item is also seen through
        // copyList and pharmacies.
        copyList.addAll(pharmacies);
        for (int i = 0; i < pharmacies.size(); i++) {
			if(pharmacies.get(i).isChoose()){
				choosenum=choosenum+1;
			}
			
		}
           
		
        
        
        
    }

    @Override
    public int getCount() {
    	
    	if (mArrayList==null) {
            return 0;
          }
    	
        return mArrayList.size();
    	
    }

    @Override
    public Object getItem(int i) {
    	if (mArrayList==null) {
            return null;
          }
        // Indexes the shown list, which after filtering differs from pharmacies.
        return mArrayList.get(i);
    	
    }
    /**
     * Makes the unfiltered list the shown list again, undoing any filter; the list argument is not
     * read.
     */
    public void changeList(List<String> list){
    	
    	mArrayList=pharmacies;
    }
    /**
     * Return position as ID.
     */
    @Override
    public long getItemId(int i) {
        // After a filter, the same ID can refer to a different pharmacy.
        return i;
    }
    @Override
    public boolean hasStableIds() {
 
        return true;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view ==null) {
        	  LayoutInflater inflater = (LayoutInflater)mInflater;
        	    view = inflater.inflate(R.layout.day_play_dialog_item, null);
            holder =new ViewHolder();
            holder.nameString =(TextView) view.findViewById(R.id.author);
            holder.cbBox =(CheckBox) view.findViewById(R.id.radio);
            holder.check_iv=(ImageView)view.findViewById(R.id.check_iv);
            view.setTag(holder);
        }else {
            holder =(ViewHolder)view.getTag();
        }
        

        holder.nameString.setText(mArrayList.get(position).getPharmacyName());

       
        // Both the checkbox and the check image are set on every bind, because a reused row may
        // still show the previous item's state.
        if (mArrayList.get(position).isChoose()==true) {
        	  holder.cbBox.setChecked(true);
        	  holder.check_iv.setVisibility(View.VISIBLE);
        }else {
        	 holder.cbBox.setChecked(false);
        	 holder.check_iv.setVisibility(View.INVISIBLE);
        }
        
        // Counting over pharmacies rather than the shown list keeps the 50 cap correct while a filter
        // hides chosen items.
        choosenum=0;
        for (int i = 0; i < pharmacies.size(); i++) {
			if(pharmacies.get(i).isChoose()==true){
				choosenum=choosenum+1;
			}
			
		}
        
        
            
        
        // A new listener is attached on each bind and captures this position within the shown list
        // as it stood at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// at most 50 pharmacies can be chosen; deselecting is always allowed
            	if (choosenum<50 || (mArrayList!=null&&mArrayList.size()>position&&mArrayList.get(position).isChoose())) {
            		if (mArrayList!=null&&mArrayList.size()>position&&mArrayList.get(position).isChoose()) {
                		     // The holder is taken from the clicked view's tag, so these lines
                		     // update the clicked row, as do the lookups through v below.
                		     ((ViewHolder)v.getTag()).cbBox.setChecked(false);
                		     ((ViewHolder)v.getTag()).check_iv.setVisibility(View.INVISIBLE);
                		     CheckBox checkBox=(CheckBox)v.findViewById(R.id.radio);
                		     checkBox.setChecked(false);
                		     View view=v.findViewById(R.id.check_iv);
                		     view.setVisibility(View.INVISIBLE);
                		     // Uses List.remove(Object), which removes the first entry that equals
                		     // this item.
                		     mArrayList.get(position).setChoose(false);
                		     choosenum--;
                		     chooseList.remove(mArrayList.get(position));
                		}else{
                			 CheckBox checkBox=(CheckBox)v.findViewById(R.id.radio);
                		     checkBox.setChecked(true);
                		     View view=v.findViewById(R.id.check_iv);
                		     view.setVisibility(View.VISIBLE);
                		     // Setting the flag on the shared object updates every list. The count
                		     // rises right away, so further taps see the new total before the next
                		     // rebind.
                		     mArrayList.get(position).setChoose(true);
                		     chooseList.add(mArrayList.get(position));
                		     choosenum++;
                		}
				}else{
					// Reached only when 50 are already chosen and the tapped row is not one of
					// them.
					Toast.makeText(c, "您已选择了50家药店!", Toast.LENGTH_SHORT).show();
				}
            	
            	
            }
        });
        
        
        return view;
    }
    
    /**
     * Passes the shown list, which may be filtered, to the host; the context must be a
     * DayPlanVisitActivity or the cast throws.
     */
    public void changeChecked1(){
    	
    	((DayPlanVisitActivity)c).changeChoose(mArrayList);
    }
    
    
    /**
     * Returns the whole snapshot, chosen and unchosen items alike; an item's choice is read from
     * its isChoose flag.
     */
    public List<PharmacyVO> getChooseList(){
    	return copyList;
    }
    
    
    public Filter getFilter() {
        if(mNameFilter == null){
        	mNameFilter = new NameFilter();
        }
        return mNameFilter;
    }
    
    class NameFilter extends Filter{
        /**
         * Filter runs this off the UI thread. A null or empty constraint yields every snapshot
         * item, and any other constraint keeps the names that contain it.
         */
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            mFilteredArrayList = new ArrayList<PharmacyVO>();
            if(constraint != null && constraint.length() != 0){
                mFilteredArrayList.clear();
                for(PharmacyVO pharmacy : copyList){
                    // String.contains compares exact characters, so the match is case-sensitive;
                    // for example, "ab" matches "cab" but not "CAB".
                    if(pharmacy.getPharmacyName().contains(constraint)){
                        mFilteredArrayList.add(pharmacy);
                    }
                }
            }else{
                mFilteredArrayList.clear();
                mFilteredArrayList.addAll(copyList);
            }
            System.out.println("TXT ++++++++++++++++++++++++++++++"+mFilteredArrayList.size());
            // A new list instance is built on each run, so the shown list does not change when
            // the next filter runs.
            results.values =mFilteredArrayList;
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Replacing the shown list changes getCount, getItem and
            // getView, and an empty result invalidates the data instead of refreshing it.
            mArrayList = (List<PharmacyVO>) results.values;              
            if(mArrayList != null && mArrayList.size() > 0){
                notifyDataSetChanged();
            }else{
                notifyDataSetInvalidated();
            }           
        }                
        
    }

	
	

   
}
