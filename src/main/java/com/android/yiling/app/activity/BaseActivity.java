/*
 * Shared base for the app's screens. It adds a custom enter transition on the first launch of
 * another screen after each onStop, and it turns lifecycle callbacks into an RxJava event stream
 * for RxLifecycle bindings. It also offers helpers for toasts, a reusable hint dialog, pickers
 * that write into TextViews, permission requests and window flags. The callbacks onCreate,
 * onStart, onResume, onPause, onStop and onDestroy each push the matching ActivityEvent into
 * lifecycleSubject before calling super. The methods lifecycle, bindUntilEvent and bindToLifecycle
 * all read from that same subject. hasStartAnimation is shared by startActivity,
 * startActivityForResult and finish and is cleared only in onStop, while session values and app
 * commands are fetched from UserSession and MyApplication on each call.
 */
package com.android.yiling.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.http.ToastUtils;
import com.android.yiling.app.util.AppUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.HintDialog;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Implements LifecycleProvider so RxJava chains in subclasses can be passed through
 * bindToLifecycle or bindUntilEvent and end at the matching lifecycle event.
 */
public class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * True once a custom enter transition has run since the last onStop. startActivity and
     * startActivityForResult set it and skip the transition while it is set, finish skips its exit
     * transition while it is set, and onStop clears it.
     */
    private  boolean hasStartAnimation = false;
    /**
     * Time in milliseconds of the last click isClickFast accepted. It starts at 0, so the first
     * call is always accepted.
     */
    private long lastClick;
    /**
     * Empty short toast made in onCreate that finish cancels and sets to null. The showMessage
     * helpers create their own toasts and do not use it.
     */
    private Toast mtoast;
    /**
     * Hint dialog created lazily by showHintDialog and reused afterwards. It stays null until
     * then, so updateHintDialogText and cancelHintDialog do nothing before the first show.
     */
    private HintDialog mDialog;

    /**
     * Holds the most recent lifecycle event and replays it to each new subscriber, so a chain
     * bound after onResume still starts from RESUME.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Each of these getters calls UserSession.getInstance(this) on every call instead of caching,
     * so values come from the session as it is at call time.
     */
    public String getSellerCode() {
        return UserSession.getInstance(this).getSeller_code();
    }

    public String getManagerCode() {
        return UserSession.getInstance(this).getManager_id();
    }

    public String getManagerName() {
        return UserSession.getInstance(this).getManager_name();
    }

    public String getRealName() {
        return UserSession.getInstance(this).getRealname();
    }

    public String getRole() {
        return UserSession.getInstance(this).getRole();
    }

    public String getRealRole() {
        return UserSession.getInstance(this).getRealRole();
    }

    /**
     * Forwards a command name to the application. The Application must be MyApplication, otherwise
     * the cast throws ClassCastException.
     */
    public void startCommand(String type) {
        MyApplication app = (MyApplication) this.getApplication();
        app.startCommand(type);
    }

    @Override
    public void startActivity(Intent mIntent) {
        super.startActivity(mIntent);
        // Only the first launch since onStop gets the custom transition, and the flag is set in
        // either branch. Example: two startActivity calls before the next onStop give the
        // transition to the first call only.
        if(!hasStartAnimation)
            overridePendingTransition(R.anim.start_activity_in2, R.anim.start_activity_out2); //acivity进场动画

        hasStartAnimation = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

        // Same once-per-stop rule as startActivity with the same flag, so startActivity followed
        // by startActivityForResult animates only the first.
        if(!hasStartAnimation)
            overridePendingTransition(R.anim.start_activity_in2, R.anim.start_activity_out2); //acivity进场动画

        hasStartAnimation = true;
    }

    @Override
    public void finish() {
        // super.finish runs first, and the exit transition is applied only when no custom enter
        // transition ran since the last onStop. After startActivity with no onStop in between,
        // finishing uses the default transition.
        super.finish();

        if(!hasStartAnimation)
            overridePendingTransition(R.anim.start_activity_out2, R.anim.finish_activity_out2);

        // Cancelling drops the toast from onCreate if it is still queued. Nulling the field makes
        // a second finish call skip this block.
        if (mtoast != null) {
            mtoast.cancel();
            mtoast = null;
        }
    }

    @Override
    protected void onStop() {
        // Clearing the flag here lets the next launch or finish after the screen returns use the
        // custom transitions again.
        hasStartAnimation = false;
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onStart() {
        lifecycleSubject.onNext(ActivityEvent.START);
        super.onStart();
    }

    /**
     * startActivity带返回值和动画
     *
     * @param intent
     * @param requestCode
     * @param inAnim
     * @param outAnim
     */
    public void startActivityForResultWithAnimation(Intent intent, int requestCode, int inAnim, int outAnim) {
        // Calls super directly, bypassing this class's override. hasStartAnimation is neither
        // checked nor set, and the given animations replace the pending transition.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(inAnim, outAnim);
    }

    /**
     * finish 动画
     *
     * @param inAnim
     * @param outAnim
     */
    public void finishWithAnimation(int inAnim, int outAnim) {
        // super.finish bypasses this class's finish override, so the toast from onCreate is not
        // cancelled and the hasStartAnimation check is skipped.
        super.finish();
        overridePendingTransition(inAnim, outAnim);
    }


    /**
     * 防止点击过快加判断
     */
    protected void isClickFast() {
        // The window is measured from the last accepted click, not the last attempt. Example:
        // after a click accepted at t, a call at t+1500 only shows the message and keeps
        // lastClick, and a call at t+2500 is accepted since 2500 > 2000. A call exactly 2000 ms
        // later still counts as too fast.
        if (System.currentTimeMillis() - lastClick <= 2000) {
            showMessage("点那么快干什么!!!");
        } else {
            lastClick = System.currentTimeMillis();
        }
    }

    /**
     * show or hide loading view
     *
     * @param loading
     * @param isShow
     */
    protected void showLoading(ImageView loading, boolean isShow) {
        // A null view is ignored. Only GONE and VISIBLE are switched, so an INVISIBLE view is left
        // alone, and repeated calls with the same flag do nothing after the first.
        if (loading != null) {
            if (isShow) {
                if (loading.getVisibility() == View.GONE) {
                    // The image's drawable must be an AnimationDrawable, or the cast throws
                    // ClassCastException. The animation starts only when the view goes from GONE
                    // to VISIBLE and stops only on the reverse change.
                    loading.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) loading.getDrawable()).start();
                }
            } else {
                if (loading.getVisibility() == View.VISIBLE) {
                    loading.setVisibility(View.GONE);
                    ((AnimationDrawable) loading.getDrawable()).stop();
                }
            }
        }
    }


    protected String getResString(int id) {
        return getResources().getString(id);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        super.onCreate(bundle);
        // Creates the toast that finish later cancels; nothing in this class shows it.
        mtoast = Toast.makeText(BaseActivity.this, "", Toast.LENGTH_SHORT);
    }

    protected void showMessage(String message) {
        try {
            // Uses the application context rather than the activity. On any exception it tries the
            // same short toast once more and prints the stack trace, and an exception from that
            // second attempt is not caught.
            Toast.makeText(this.getApplicationContext(), message,
                    Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(this.getApplicationContext(), message,
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    protected void showMessage(String message, boolean ShowTimeIsLong) {
        try {
            if (ShowTimeIsLong) {
                // The flag picks LENGTH_LONG or LENGTH_SHORT. The second attempt in the catch
                // always uses LENGTH_SHORT and prints nothing.
                Toast.makeText(this.getApplicationContext(), message,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.getApplicationContext(), message,
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this.getApplicationContext(), message,
                    Toast.LENGTH_SHORT).show();
        }

    }

    protected void showMessage(int resId) {
        try {
            // The resource id is resolved through getResString, so an unknown id throws
            // Resources.NotFoundException in both the try and the catch.
            Toast.makeText(this.getApplicationContext(), getResString(resId),
                    Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(this.getApplicationContext(), getResString(resId),
                    Toast.LENGTH_SHORT).show();
        }

    }

    protected void showMessage(int resId, boolean ShowTimeIsLong) {
        try {
            if (ShowTimeIsLong) {
                Toast.makeText(this.getApplicationContext(), getResString(resId),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.getApplicationContext(), getResString(resId),
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this.getApplicationContext(), getResString(resId),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a day picker and writes the chosen date as yyyy-MM-dd into tv_start when isStart is
     * true, otherwise into tv_end, after checking that the pair stays in order.
     */
    protected void showDateDialog(final TextView tv_start, final TextView tv_end, final boolean isStart) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        // The shared layout also holds a TimePicker, and hiding it leaves only the date spinners.
        timePicker.setVisibility(View.GONE);

        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);
        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();

                // Only year, month and day are set, so the time of day stays at the current time,
                // which the date-only pattern does not print.
                cal.set(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(cal.getTime());
                if (isStart) {
                    String endTime = tv_end.getText().toString();
                    // Dates are compared as strings, which orders them correctly because
                    // yyyy-MM-dd is fixed width and zero padded. For example, a month part 03
                    // sorts before 12 because '0' is less than '1'. A blank end field skips the
                    // check, and a failed check shows a toast and leaves both fields unchanged.
                    if (!StringUtil.isBlank(endTime) && endTime.compareTo(date) < 0) {
                        showMessage("开始日期不能大于结束日期");
                        return;
                    }
                } else {
                    String startTime = tv_start.getText().toString();
                    // Mirror check for the end date. Equal dates pass both checks because
                    // compareTo returns 0.
                    if (!StringUtil.isBlank(startTime) && startTime.compareTo(date) > 0) {
                        showMessage("结束日期不能小于开始日期");
                        return;
                    }
                }
                if (isStart)
                    tv_start.setText(date);
                else
                    tv_end.setText(date);
            }
        });
        ad.show();
    }

    /**
     * Like showDateDialog but picks only a year and month, written as yyyy-MM and compared with
     * the other field as strings.
     */
    protected void showMonthDateDialog(final TextView tv_start, final TextView tv_end, final boolean isStart) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        // Presets the picker to a fixed date instead of today before the day column is hidden.
        datePicker.updateDate(2012, 8, 9);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        // Hiding the day column depends on the picker's internal view tree. The first child's
        // first child must be a ViewGroup whose child at index 2 is the day column, or a cast or
        // null dereference throws here.
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
        View dayPickerView = secondView.getChildAt(2);
        dayPickerView.setVisibility(View.GONE);

        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);

        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();

                // The hidden day spinner still holds a value, but the yyyy-MM pattern drops it, so
                // only year and month reach the field.
                cal.set(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String date = sdf.format(cal.getTime());
                if (isStart) {
                    String endTime = tv_end.getText().toString();
                    // yyyy-MM strings are also fixed width, so the string comparison orders
                    // months. A blank other field skips the check.
                    if (!StringUtil.isBlank(endTime) && endTime.compareTo(date) < 0) {
                        showMessage("开始日期不能大于结束日期");
                        return;
                    }
                } else {
                    String startTime = tv_start.getText().toString();
                    if (!StringUtil.isBlank(startTime) && startTime.compareTo(date) > 0) {
                        showMessage("结束日期不能小于开始日期");
                        return;
                    }
                }
                if (isStart)
                    tv_start.setText(date);
                else
                    tv_end.setText(date);
            }
        });
        ad.show();
    }

    /**
     * Same as the other month picker, except that the picker starts at the year and month parsed
     * from sel_time instead of a fixed date.
     */
    protected void showMonthDateDialog(final TextView tv_start, final TextView tv_end, final boolean isStart, String sel_time) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        // sel_time must hold at least two numeric parts split by '-', as in "yyyy-MM" or
        // "yyyy-MM-dd". Fewer parts throw ArrayIndexOutOfBoundsException, and non-numbers throw
        // NumberFormatException. The second part is a one-based month, converted for the picker.
        String[] sels = sel_time.split("-");
        // With three or more parts the third becomes the day, otherwise day 1 is used. Parts after
        // the third are ignored.
        if (sels.length > 2) {
            datePicker.updateDate(Integer.parseInt(sels[0]), Integer.parseInt(sels[1]) - 1, Integer.parseInt(sels[2]));
        } else {
            datePicker.updateDate(Integer.parseInt(sels[0]), Integer.parseInt(sels[1]) - 1, 1);
        }
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        // Same view-tree dependency as in the other month picker for hiding the day column.
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
        View dayPickerView = secondView.getChildAt(2);
        dayPickerView.setVisibility(View.GONE);

        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);

        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();

                cal.set(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String date = sdf.format(cal.getTime());
                if (isStart) {
                    String endTime = tv_end.getText().toString();
                    if (!StringUtil.isBlank(endTime) && endTime.compareTo(date) < 0) {
                        showMessage("开始日期不能大于结束日期");
                        return;
                    }
                } else {
                    String startTime = tv_start.getText().toString();
                    if (!StringUtil.isBlank(startTime) && startTime.compareTo(date) > 0) {
                        showMessage("结束日期不能小于开始日期");
                        return;
                    }
                }
                if (isStart)
                    tv_start.setText(date);
                else
                    tv_end.setText(date);
            }
        });
        ad.show();
    }

    /**
     * type true keeps the TimePicker visible and writes yyyy-MM-dd HH:mm:ss. type false hides it
     * and writes yyyy-MM-dd.
     */
    public void showDateDialogs(final TextView tv, boolean type) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        if (!type) {
            timePicker.setVisibility(View.GONE);
        }
        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);
        // Copied into a final local so the anonymous listener can read it.
        final boolean timeOrDate = type;
        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf;
                if (!timeOrDate) {
                    cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                } else {
                    // getCurrentHour is on the 24-hour scale that HH prints. Seconds are not set,
                    // so the ss part shows the seconds of the moment the button was pressed.
                    cal.set(datePicker.getYear(), datePicker.getMonth(),
                            datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
                String date = sdf.format(cal.getTime());
                tv.setText(date);
            }
        });
        ad.show();
    }

    /**
     * Date-only picker for a single field, with no ordering check against another field.
     */
    public void showDateDialogs(final TextView tv) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);

        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);
        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();

                cal.set(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(cal.getTime());
                tv.setText(date);
            }
        });
        ad.show();
    }

    /**
     * Year-month picker for a single field. It hides the day column through the same view tree as
     * the month pickers above.
     */
    public void showDateYearMonthDialog(final TextView tv) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
        View dayPickerView = secondView.getChildAt(2);
        dayPickerView.setVisibility(View.GONE);

        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);
        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();

                cal.set(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String date = sdf.format(cal.getTime());
                tv.setText(date);
            }
        });
        ad.show();
    }

    /**
     * dateFormat is handed to SimpleDateFormat only when the button is pressed, so an invalid
     * pattern throws IllegalArgumentException then, not when the dialog opens.
     */
    public void showDateDialogs(final TextView tv, final String dateFormat) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timerLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timerLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timerLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);

        MyAlertDialog ad = new MyAlertDialog(this);
        ad.setTitle("选择日期");
        ad.setView(timerLayout);
        ad.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();

                cal.set(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                String date = sdf.format(cal.getTime());
                tv.setText(date);
            }
        });
        ad.show();
    }

    protected void showDialogList(String title, final TextView tv, final String[] array) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item,
                array);
        // From API 14 the builder uses the app's style_date_picker theme, and older versions get
        // the default theme.
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= 14 ? new AlertDialog.Builder(
                this, R.style.style_date_picker) : new AlertDialog.Builder(this);
        // The neutral button has no listener and only closes the dialog. Tapping an item copies
        // the string at that position into the TextView.
        builder.setTitle(title).setNeutralButton("取消", null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv.setText(array[which]);
                    }
                }).show();
    }

    /**
     * Same list dialog as above, but the choice is written into a Button's text.
     */
    protected void showDialogList(String title, final Button btn, final String[] array) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item,
                array);
        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= 14 ? new AlertDialog.Builder(
                this, R.style.style_date_picker) : new AlertDialog.Builder(this);
        builder.setTitle(title).setNeutralButton("取消", null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btn.setText(array[which]);
                    }
                }).show();
    }

    protected void showHintDialog(int resId) {
        try {
            // The dialog is built once and reused, so later calls only change its content and show
            // it again. Exceptions from building or showing are printed and swallowed.
            if (mDialog == null) {
                mDialog = new HintDialog(this);
            }
            mDialog.show(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showHintDialog(String msg) {
        try {
            if (mDialog == null) {
                mDialog = new HintDialog(this);
            }
            mDialog.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateHintDialogText(int resId) {
        try {
            if (mDialog != null) {
                // Does nothing until showHintDialog has created the dialog.
                mDialog.updateText(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateHintDialogText(String msg) {
        try {
            if (mDialog != null) {
                mDialog.updateText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks ActivityManager for the single topmost task and returns true only when its top activity
     * belongs to another package. An empty list returns false.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A no-op when the dialog was never created. The field keeps the instance, so a later
     * showHintDialog reuses it.
     */
    protected void cancelHintDialog() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {

        // The hint dialog is cancelled before DESTROY is emitted and before super.onDestroy runs.
        cancelHintDialog();
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MyApplication app = (MyApplication) getApplication();
        // Restored activities check the application's login state and send the LOGIN command only
        // when isLoginInited reports false.
        if (!app.isLoginInited()) {
            app.startCommand("LOGIN");
        }
    }

    @Override
    protected void onResume() {
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        super.onResume();
        // JPush is notified after the super call, here and in onPause alike.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        JPushInterface.onPause(this);
    }

    public void authorize() {
        final BaseActivity activity = this;
        // requestEach emits one result per permission. Only a result whose
        // shouldShowRequestPermissionRationale is true opens the help dialog, so several such
        // results open several dialogs, while grants and results without that flag produce
        // nothing.
        new RxPermissions(this).requestEach(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_LOGS).subscribe(permission -> {
            if (permission.shouldShowRequestPermissionRationale) {
                new android.support.v7.app.AlertDialog.Builder(activity)
                        .setTitle("帮助")
                        .setMessage("请在【权限】中开启识别码、电话、相机、录音、地图定位等权限，以免影响app功能的正常使用")
                        .setPositiveButton("去设置", (dialogInterface, i1) -> {
                            // Opens the app's system settings page through AppUtils, and the
                            // activity stays open.
                            AppUtils.launchAppDetailsSettings();
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancelling shows a toast and closes this activity through the
                                // overridden finish.
                                ToastUtils.show("授权被取消");
                                activity.finish();
                            }
                        })
                        .show();
            }
        });

    }

    @TargetApi(19)
    protected void setNotificationBar(){
        // Both translucent flags are added only on API 19 and above; older versions return without
        // change.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    // 隐藏底部虚拟按键
    protected void hideBottomUIMenu() {
        // Only versions 12 to 18 take this branch. Versions 11 and below match neither condition
        // and change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Hides the navigation and status bars. IMMERSIVE_STICKY lets a swipe show them
            // briefly, after which they hide again without these flags being set again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * dp转px
     *
     * @param dpValue 传入的dp值
     *
     * @return int 返回转化后的px值
     */
    public int dp2px(float dpValue) {
        // applyDimension multiplies by the display density, and the cast truncates toward zero.
        // For example, 1.7 dp at density 2.0 gives 3.4 and returns 3.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide returns a read-only view, so callers can observe events but cannot push into the
        // subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The returned transformer ends the stream when the given event is emitted, whatever event
        // was current when it was bound.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that closes the current one, such as DESTROY for CREATE,
        // STOP for START and PAUSE for RESUME.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
