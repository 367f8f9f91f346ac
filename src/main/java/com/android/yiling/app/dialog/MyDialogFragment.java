/*
 * Shows a multi-select list of DialogModel rows taken from the fragment arguments and returns the
 * chosen names as one semicolon-joined string. initData builds DialgoAdapter over the same
 * ArrayList the fragment keeps, so a tap that flips an item's flag shows on the next redraw. Save
 * walks that list, joins the selected names, hands the result to the OnSavaPosition callback and
 * dismisses; cancel only dismisses. The host supplies the "arrayList" argument and calls
 * setOnSavaPosition before the dialog is shown.
 */
package com.android.yiling.app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;

import java.util.ArrayList;

public class MyDialogFragment extends DialogFragment{
    private ListView lv;
    private EditText editName;
    private LinearLayout linearLayout;
    private DialgoAdapter dialgoAdapter;
    private ArrayList<DialogModel> arrayList;
    private TextView tvCancel;
    private TextView tvSave;
    private final static String TAG = "MyDialogFragment";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal has to be requested before the dialog's content is set, which is why it
        // comes ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.activity_day_play_dialog, container);
        // initView must come first, because initData and initOnClick use the views it looks up,
        // and the save handler reads the list that initData loads.
        initView(view);
        initData();
        editNameFind();
        initOnClick();
        return view;
    }

    private void initOnClick() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends "name;" for each selected row: rows A (selected), B (not selected) and C
                // (selected) give "A;C;", which is trimmed below to "A;C".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getSelected()) {
                        stringBuilder.append(arrayList.get(i).getStrName());
                        stringBuilder.append(";");
                    }
                }
                String selectedNames = stringBuilder.toString();
                // Drops the trailing separator. With nothing selected the string is empty and
                // stays empty, and a single selected row with an empty name gives ";", whose
                // length of 1 also yields an empty result.
                if (selectedNames.length() > 1) {
                    selectedNames = selectedNames.substring(0, selectedNames.length() - 1);
                } else {
                    selectedNames = "";
                }


                //传递给回调对象处理
                onSavaPosition.setPosition(selectedNames );

                dismiss();
            }
        });
    }

    public void setOnSavaPosition(OnSavaPosition onSavaPosition) {
        this.onSavaPosition = onSavaPosition;
    }

    private void editNameFind() {
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        Bundle mBundle = getArguments();
        arrayList = mBundle.getParcelableArrayList("arrayList");

        // The adapter holds the same list instance as arrayList, so an item changed here is what
        // the adapter draws.
        dialgoAdapter = new DialgoAdapter(arrayList);
        lv.setAdapter(dialgoAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogModel item = dialgoAdapter.getItem(position);
                Log.i(TAG, "onItemClick: "+item.toString());
                // Toggles the flag on the item object itself; set() writes back the same
                // reference, and notifyDataSetChanged redraws the rows so the check icon follows
                // the new state.
                boolean selected = item.getSelected();
                item.setSelected(!selected);
                    arrayList.set(position,item);
                dialgoAdapter.notifyDataSetChanged();
            }
        });


    }

    private void initView(View view) {
        lv = (ListView) view.findViewById(R.id.list);
        editName = (EditText) view.findViewById(R.id.et_name);
        linearLayout = (LinearLayout) view.findViewById(R.id.layout);
        tvCancel = (TextView) view.findViewById(R.id.cancel);
        tvSave = (TextView) view.findViewById(R.id.save);

        // The section under this id is hidden each time the dialog's view is created.
        linearLayout.setVisibility(View.GONE);
    }

    class DialgoAdapter extends BaseAdapter {

        private ArrayList<DialogModel> arrayList;

        public DialgoAdapter(ArrayList<DialogModel> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public DialogModel getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // The ListView recycles rows: a new row is inflated, and its views cached in a
            // ViewHolder tag, only when no old row is offered.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_play_dialog_item, null);
                viewHolder.author = (TextView) view.findViewById(R.id.author);
                viewHolder.checkIv = (ImageView) view.findViewById(R.id.check_iv);
                view.setTag(viewHolder);
                convertView = view;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.author.setText(arrayList.get(position).getStrName());
            // The check icon is visible on selected rows and removed from layout (GONE) on the
            // rest.
            viewHolder.checkIv.setVisibility(arrayList.get(position).getSelected() ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class ViewHolder {
            private TextView author;
            private ImageView checkIv;
        }
    }

    //声明回调方法，参数就是传递的数据
    private OnSavaPosition onSavaPosition;

    public interface OnSavaPosition {
        //传递的数据
        void setPosition(String strName);
    }


}
