/*
 * A dialog fragment that lets the user pick one string from a searchable list and returns it on
 * Save. initData turns the "strings" argument and the optional "selectStr" argument into
 * CheckedModel rows, and the adapter shows those rows. Checking a row marks only that name as
 * checked and stores it in mName. Typing in the search box filters the rows by substring. Save
 * passes mName to the DialogListenter and dismisses; Cancel only dismisses.
 */
package com.android.yiling.app.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yiling.app.R;

import java.util.ArrayList;

public class MyDialogFragment extends DialogFragment {

    private MyDialogFragmentAdapter mRvAdapter;
    private DialogListenter dialogListenter;
    /**
     * This holds the name of the chosen row. initData sets it from selectStr, and each checkbox
     * change replaces it.
     */
    private String mName;
    private EditText mEtFind;
    /**
     * The full, unfiltered list. Filtering builds new lists that hold these same objects, so
     * checked state stays consistent across searches.
     */
    private ArrayList<CheckedModel> checkedModels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 去标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.activity_day_play_dialog1, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: editChange needs mEtFind from initEditText and mRvAdapter from
        // initRV, and initRV needs checkedModels from initData.
        initEditText();
        initData();
        initRV();
        initClick();
        editChange();
    }

    private void editChange() {
        mEtFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The match is a case-sensitive substring test on the trimmed text. Empty text
                // matches every name and restores the full list. For example, with the names Bank
                // and Cab, typing "Ba" keeps only Bank.
                ArrayList<CheckedModel> matches = new ArrayList<>();
                for (CheckedModel model : checkedModels) {
                    if (model.getName().contains(s.toString().trim())) {
                        matches.add(model);
                    }
                }
                mRvAdapter.setNewData(matches);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initClick() {
        TextView mTvCancel = (TextView) getView().findViewById(R.id.tv_cancel);
        TextView mTvSave = (TextView) getView().findViewById(R.id.tv_save);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mName is null if nothing was picked in this session and selectStr preselected
                // no item. A listener must be set before Save is pressed.
                dialogListenter.banckName(mName);
                dismiss();
            }
        });
    }

    private void initRV() {
        RecyclerView mRv = (RecyclerView) getView().findViewById(R.id.rv);
        mRv.setHasFixedSize(true);
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAdapter = new MyDialogFragmentAdapter();
        mRv.setAdapter(mRvAdapter);
        // The adapter starts with the full list.
        mRvAdapter.setNewData(checkedModels);

        mRvAdapter.setOnCheckedListenter(new MyDialogFragmentAdapter.OnCheckedListenter() {
            @Override
            public void changeData(String name) {

                // This walks the full list, not the filtered one, so a row hidden by the search is
                // unchecked too. Every model whose name equals name is checked, so duplicate names
                // are checked together.
                for (CheckedModel model : checkedModels) {
                    if (model.getName().equals(name)) {
                        model.setChecked(true);
                    } else {
                        model.setChecked(false);
                    }
                }

                // Rebinding the rows makes the previously checked row show as unchecked.
                mRvAdapter.notifyDataSetChanged();
                mName = name;
            }
        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        checkedModels = new ArrayList<>();
        if (bundle != null) {
            // When arguments are present, they must include the "strings" list, because the loop
            // below iterates it without a null check.
            ArrayList<String> strings = bundle.getStringArrayList("strings");
            String selectStr = bundle.getString("selectStr");
            for (String string : strings) {
                CheckedModel checkedModel = new CheckedModel();
                checkedModel.setName(string);
                // If selectStr is null or matches no string, nothing starts checked and mName
                // stays null.
                if (selectStr == null) {
                    checkedModel.setChecked(false);
                } else {
                    if (string.equals(selectStr)) {
                        checkedModel.setChecked(true);
                        mName = string;
                    } else {
                        checkedModel.setChecked(false);
                    }
                }
                checkedModels.add(checkedModel);
            }
        }
    }

    private void initEditText() {
        Drawable searchIcon = getResources().getDrawable(R.drawable.search);
        // The 40x40 bounds are needed because setCompoundDrawables draws using the bounds exactly
        // as set.
        searchIcon.setBounds(0, 0, 40, 40);
        mEtFind = (EditText) getView().findViewById(R.id.et_find);
        mEtFind.setCompoundDrawables(searchIcon, null, null, null);
    }

    public void setDialogListenter(DialogListenter dialogListenter) {
        this.dialogListenter = dialogListenter;
    }

    public interface DialogListenter {
        void banckName(String name);
    }

}
