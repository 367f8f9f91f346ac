/*
 * Base screen for the app's pages. In onCreate it locks portrait, swaps the support action bar for
 * a custom title view, then calls the subclass's getLayoutId and init in that order. Taps on the
 * bar's back image and right text go to two hooks that do nothing unless overridden. Subclasses
 * also get helpers to fill the bar, show a toast, open a selection dialog fragment, and pick a
 * date into a TextView. The bar fields are filled only in doBeforeSetcontentView, so
 * setActionBarTitleStr depends on it having found an action bar.
 */
package com.android.yiling.app.activity.base;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.http.ToastUtils;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.android.yiling.app.widgets.MyDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Subclasses must supply the layout id and init; they should not call setContentView themselves,
 * because onCreate already does so between the bar setup and init.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    /**
     * These are assigned in doBeforeSetcontentView and stay null when the activity has no support
     * action bar.
     */
    private ActionBar mActionBar;
    private ImageView imageView;
    private TextView textView, mRightAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the bar fields already exist when init runs.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // Runs after the layout is set, so findViewById inside init can find the subclass's views.
        init(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);
    protected void hideBottomUIMenu() {
        // SDK 12 to 18 go through this branch and SDK 19 and later through the next one; SDK 11
        // and below change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With these flags the navigation and status bars are hidden, and immersive sticky
            // mode shows them only briefly after a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Default hooks for the back image and the right text; subclasses override them to react to
     * those taps.
     */
    protected void setActionBarBackOnClick(){

    }
    protected void setActionBarRightOnClick(){

    }

    private void doBeforeSetcontentView() {
        // 强制为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActionBar = getSupportActionBar();

        // Without an action bar no custom view or listeners are set up.
        if (mActionBar == null) {
            return;
        }

        // Shows only the custom view; the next calls switch off the home, up and title parts so
        // nothing else is drawn beside it.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.actionbar_main,
                null);

        mActionBar.setCustomView(inflate);
        imageView = (ImageView) inflate.findViewById(R.id.iv_back);
        textView = (TextView) inflate.findViewById(R.id.tv_title);
        mRightAction = (TextView) inflate.findViewById(R.id.tv_right);
        // The listeners only forward to the overridable hooks, so a subclass changes behavior by
        // overriding and never touches the listeners.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setActionBarBackOnClick();
            }
        });
        mRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActionBarRightOnClick();
            }
        });
    }

    /**
     * 参数：背景是否为back,标题内容，右上角文字
     */
    protected void setActionBarTitleStr(boolean showBack, String title ,String right) {
        // When showBack is false the image is set from a color resource instead of the back icon.
        if (showBack){
            imageView.setImageResource(R.drawable.icon_back);
        }else{
            imageView.setImageResource(R.color.title_blue);
        }
        textView.setText(title);
        mRightAction.setText(right);
    }

    protected void showToast(String content) {
        ToastUtils.show(content);
    }

    /**
     * The list goes under key "strings" and the preselected entry under "selectStr". The fragment
     * is returned so the caller can attach its own callbacks. It is shown with the framework
     * fragment manager under tag "checkDialog".
     */
    protected MyDialogFragment showCheckedDialogFragment(ArrayList<String> list ,String currentSelect) {
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("strings", list);
        args.putString("selectStr",currentSelect);
        fragment.setArguments(args);
        fragment.show(getFragmentManager(), "checkDialog");
        return fragment;
    }

    /////////////////////////////////////日期Dialog/////////////////////////////////////////////////////////////////
    protected void showDateDialogs(final TextView tv) {
        LayoutInflater inflater = LayoutInflater.from(MyBaseActivity.this);           //从当前Activity获取布局加载器
        RelativeLayout timePickerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);  //加载自定义好的layout.xml
        final DatePicker datePicker = (DatePicker) timePickerLayout.findViewById(R.id.DatePicker);
        TimePicker timePicker = (TimePicker) timePickerLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);    //显示spinner设置的DatePicker样式
        // Only the date part of the shared picker layout is used.
        timePicker.setVisibility(View.GONE);  //不显示TimePicker

        final MyAlertDialog TimePickerAlert = new MyAlertDialog(MyBaseActivity.this);
        TimePickerAlert.setTitle("选择日期");
        TimePickerAlert.setView(timePickerLayout);
        // The dialog has only a positive button. Pressing it writes the date; dismissing the
        // dialog any other way leaves the TextView unchanged.
        TimePickerAlert.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass through
                // unchanged. The time of day stays at the current time but is not printed.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // The result uses the device's default locale, for example year, month and day
                // joined with hyphens.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                tv.setText(sf.format(calendar.getTime()));
            }
        });

        TimePickerAlert.show();
    }
}
