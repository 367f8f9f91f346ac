/*
 * Shows a transparent-backed dialog that lists the BirthdayVO entries in a RecyclerView. The list
 * comes from the fragment arguments and is read once when the view is built. The only action is
 * the cancel text, which dismisses the dialog.
 */
package com.android.yiling.app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.rv.BirthdayDiaLogRvAdapter;
import com.android.yiling.app.model.BirthdayVO;

import java.util.ArrayList;

/**
 * Birthday reminder: lists the BirthdayVO entries of the "birthdayList" argument (name,
 * birthday, phone, pharmacy, address) and closes on "知道了".
 */
public class BirthdayDiaLogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Replaces the window's default background, so only the shape drawn by dialog_birthday is
        // visible around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_birthday, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_birthday);
        TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);

        // The layout manager is set before the adapter and data, so the vertical list can lay out
        // as soon as rows arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BirthdayDiaLogRvAdapter birthdayDiaLogRvAdapter = new BirthdayDiaLogRvAdapter();
        recyclerView.setAdapter(birthdayDiaLogRvAdapter);
        // Precondition: the caller must set arguments holding a parcelable ArrayList under
        // "birthdayList" before showing the dialog; otherwise getArguments() returns null and this
        // line throws.
        ArrayList<BirthdayVO> birthdayList = getArguments().getParcelableArrayList("birthdayList");
        birthdayDiaLogRvAdapter.setNewData(birthdayList);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog through the DialogFragment, which also removes the fragment.
                dismiss();
            }
        });
    }
}
