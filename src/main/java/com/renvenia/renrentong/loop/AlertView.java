/*
 * Shows a bottom-anchored overlay for picking a start and an end date with three wheel views
 * (year, month, day) that both dates share. The constructor builds the year, month and day label
 * lists, inflates the overlay for the activity's content view, loads the animations and then
 * preselects today, and each step relies on the earlier ones. While isStartTime is true, wheel
 * changes go to startTimePosition, otherwise to endTimePosition, and year or month changes resize
 * the day list through getDay. On submit the two dates are compared as yyyyMMdd numbers and, if in
 * order, passed to OnConfirmeListener, while show and dismiss attach the overlay and animate it
 * out.
 */
package com.renvenia.renrentong.loop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.renrentong.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlertView implements OnItemSelectedListener, android.view.View.OnClickListener {

    private LoopView yearView, monthView, dayView;

    private TextView mStartTimeTv, mEndTimeTv;

    private String start_months, start_days, end_months, end_days;

    private int mStartYear;

    /**
     * Wheel indices {year, month, day} of the start date; the day index is the day of month minus
     * one, and the month index is the month minus one because the month list starts at "1月".
     */
    private int startTimePosition[] = {0, 0, 0};
    private int endTimePosition[] = {0, 0, 0};
    /**
     * Selects which of the two position arrays the shared wheels edit and display.
     */
    private boolean isStartTime = true;

    private Context context;

    /**
     * Full-width, bottom-aligned params applied to contentContainer so the date panel sits at the
     * bottom of the overlay.
     */
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    private ViewGroup decorView; // The activity's content view.
    private ViewGroup rootView; // Overlay added to decorView while showing.

    private ViewGroup contentContainer;

    private int gravity = Gravity.CENTER;

    private boolean isDismissing;

    private OnDismissListener onDismissListener;

    private Animation inAnim;

    private Animation outAnim;

    private Animation bgAnim;

    private Animation bgAnimOut;

    /**
     * Day labels also handed to dayView.setItems; getDay grows or shrinks this list in place to
     * the length of the selected month.
     */
    private ArrayList<String> dayList;

    private OnConfirmeListener confirmeListener;

    /**
     * The year list runs from startYear to endYear inclusive, and setIsShowCurTime indexes it by
     * the current year minus startYear.
     */
    public AlertView(Context context, int startYear, int endYear, OnConfirmeListener listener) {
        this.context = context;
        confirmeListener = listener;
        mStartYear = startYear;

        // initData inflates the views and creates the wheels, so it has to run before
        // setIsShowCurTime positions them.
        initData(startYear, endYear);
        init();
        setIsShowCurTime();
    }

    @Override
    public void onItemSelected(LoopView loopView) {
        // Only the array for the date being edited is updated; year and month changes also refit
        // the day list and clamp the day index.
        if (isStartTime) {
            if (loopView == yearView) {
                startTimePosition[0] = yearView.getSelectedItem();
                setDayViewPosition();
            } else if (loopView == monthView) {
                startTimePosition[1] = monthView.getSelectedItem();
                setDayViewPosition();
            } else if (loopView == dayView) {
                startTimePosition[2] = dayView.getSelectedItem();
            }
        } else {
            if (loopView == yearView) {
                endTimePosition[0] = yearView.getSelectedItem();
                setDayViewPosition();
            } else if (loopView == monthView) {
                endTimePosition[1] = monthView.getSelectedItem();
                setDayViewPosition();
            } else if (loopView == dayView) {
                endTimePosition[2] = dayView.getSelectedItem();
            }
        }


    }

    /**
     * Adapts the day list to the selected year and month and keeps the day selection in range.
     */

    private void setDayViewPosition() {

        // Strips the one-character suffix from the selected year and month labels, e.g. "2024年"
        // becomes 2024, then getDay resizes the day list and returns its length.
        List c_year = yearView.getItems();
        String current_selected_year = (String) c_year.get(yearView
                .getSelectedItem());
        current_selected_year = current_selected_year.substring(0,
                current_selected_year.length() - 1);

        List c_month = monthView.getItems();
        String current_selected_month = (String) c_month.get(monthView
                .getSelectedItem());
        current_selected_month = current_selected_month.substring(0,
                current_selected_month.length() - 1);
        int currentDay = getDay(Integer.parseInt(current_selected_year),
                Integer.parseInt(current_selected_month));

        // Clamps the stored day index to the new month: with index 30 (the 31st) and February
        // 2023, lastPosition is 27, so the index becomes 27 (the 28th); a smaller index is kept as
        // it is.
        int lastPosition = currentDay - 1;
        if (isStartTime) {
            if (lastPosition > startTimePosition[2]) {
                dayView.setInitPosition(startTimePosition[2]);
            } else {
                startTimePosition[2] = lastPosition;
                dayView.setInitPosition(startTimePosition[2]);
            }
        } else {
            if (lastPosition > endTimePosition[2]) {
                dayView.setInitPosition(endTimePosition[2]);
            } else {
                endTimePosition[2] = lastPosition;
                dayView.setInitPosition(endTimePosition[2]);
            }

        }
    }

    /**
     * Fits dayList in place to the month's length, starting from its current size, and returns
     * that length; month is 1-based.
     */
    private int getDay(int currentYear, int month) {

        // 判断大小月及是否闰年,用来确定"日"的数据
        int dayCount = dayList.size();
        // 确定当年是否为闰年
        boolean leap = currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0;
        // Default length for April, June, September and November.
        int maxDay = 30;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            maxDay = 31;
            // Appends the missing entries up to 31, e.g. from 30 entries it adds "31日".
            for (int i = dayCount; i < maxDay; i++) {
                dayList.add((i + 1) + "日");
            }
        } else if (month == 2) {
            if (leap) {
                maxDay = 29;
            } else {
                maxDay = 28;
            }
            // Drops trailing entries beyond 28 or 29; from 31 entries in a non-leap year it
            // removes three.
            for (int i = maxDay; i < dayCount; i++) {
                dayList.remove(dayList.size() - 1);
            }
            // A leap February needs a new 29th only when the list had exactly 28 entries; longer
            // lists were trimmed to 29 above.
            if (dayCount == 28 && leap) { // 闰年
                dayList.add("29日");
            }
        } else {
            for (int i = dayCount; i < maxDay; i++) {
                dayList.add((i + 1) + "日");
            }
            // Coming from a 31-entry list, the loop added nothing and the 31st is removed, leaving
            // 30.
            if (dayCount == 31) {
                dayList.remove(dayCount - 1);
            }
        }
        return maxDay;
    }

    /**
     * The lists are built first, the views inflated and given them, and listeners attached last to
     * the wheels that initViews created.
     */
    private void initData(int startYear, int endYear) {
        List<String> yearList = new ArrayList<String>();
        List<String> monthList = new ArrayList<String>();
        dayList = new ArrayList<String>();
        for (int i = startYear; i < endYear + 1; i++) { // 年
            yearList.add(i + "年");
        }
        for (int i = 1; i < 13; i++) { // 月
            monthList.add(i + "月");
        }
        // Starts with 30 days; the getDay call below sizes the list for the current month.
        for (int i = 1; i < 31; i++) { // 日
            dayList.add(i + "日");
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        getDay(year, month);
        initViews(yearList, monthList, dayList);
        initLoopViewListener();
    }

    private void initLoopViewListener() {
        yearView.setListener(this);
        monthView.setListener(this);
        dayView.setListener(this);
    }

    /**
     * Creates the overlay, pins the content panel to the bottom, then inflates the date panel into
     * it.
     */
    private void initViews(List<String> yearList, List<String> monthList,
                           List<String> dayList) {
        initViews();
        params.gravity = Gravity.BOTTOM;
        contentContainer.setLayoutParams(params);

        gravity = Gravity.BOTTOM;
        initDateViews(LayoutInflater.from(context), yearList, monthList,
                dayList);

    }

    private void initDateViews(LayoutInflater inflater,
                               List<String> yearList, List<String> monthList, List<String> dayList) {
        // Inflating with contentContainer as root attaches the date layout to it and returns the
        // container, so the lookups below search that container.
        ViewGroup dateView = (ViewGroup) inflater.inflate(R.layout.alertview_data, contentContainer);
        yearView = (LoopView) dateView.findViewById(R.id.year);
        monthView = (LoopView) dateView.findViewById(R.id.month);
        dayView = (LoopView) dateView.findViewById(R.id.day);
        dateView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        dateView.findViewById(R.id.btnCancel).setOnClickListener(this);
        dateView.findViewById(R.id.change_lin).setOnClickListener(this);
        mStartTimeTv = (TextView) dateView.findViewById(R.id.data_start_time);
        mStartTimeTv.setOnClickListener(this);
        mEndTimeTv = (TextView) dateView.findViewById(R.id.data_end_time);
        mEndTimeTv.setOnClickListener(this);
        yearView.setItems(yearList);
        monthView.setItems(monthList);
        dayView.setItems(dayList);
    }

    /**
     * Inflates the overlay without attaching it; show adds it to the activity's
     * android.R.id.content view later. The context must be an Activity, since it is cast to one
     * here.
     */
    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        rootView = (ViewGroup) layoutInflater.inflate(
                R.layout.layout_alertview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView
                .findViewById(R.id.content_container);
        // Consumes every touch on the panel so it does not fall through to the outer container,
        // whose listener from setCancelable would otherwise dismiss the overlay.
        contentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Loads the animations for the panel and the background once; show and dismiss reuse these
     * instances.
     */
    protected void init() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();

        bgAnim = AnimationUtils.loadAnimation(context, R.anim.alertview_bgin);
        bgAnimOut = AnimationUtils.loadAnimation(context,
                R.anim.alertview_bgout);
    }

    private void onAttached(View view) {
        decorView.addView(view);
        rootView.startAnimation(bgAnim);
        contentContainer.startAnimation(inAnim);
    }

    /**
     * Show the AlertView.
     */
    public void show() {
        // Keeps rootView from being added to decorView a second time.
        if (isShowing()) {
            return;
        }
        onAttached(rootView);
    }

    /**
     * Return whether the AlertView is visible to the user.
     */
    public boolean isShowing() {
        // Detects the overlay by looking in decorView for outmost_container, a view inside
        // rootView, so this is true from show until the posted removal in dismiss runs.
        return decorView.findViewById(R.id.outmost_container) != null;
    }

    /**
     * Dismiss the AlertView.
     */
    public void dismiss() {
        // Ignores repeated calls while the out animation runs.
        if (isDismissing) {
            return;
        }

        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted rather than done inside the animation callback, and the
                // flag is cleared only then, so a later dismiss can run again.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(AlertView.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Out anim.
        contentContainer.startAnimation(outAnim);
        rootView.startAnimation(bgAnimOut);
        // Reset to false in the runnable posted when the out animation ends.
        isDismissing = true;
    }

    /**
     * @return The Animation used to animate alertview in.
     */
    public Animation getInAnimation() {
        return AnimationUtils
                .loadAnimation(context, R.anim.slide_in_bottom);
    }

    /**
     * @return The Animation used to animate alertview out.
     */
    public Animation getOutAnimation() {
        return AnimationUtils
                .loadAnimation(context, R.anim.slide_out_bottom);
    }

    /**
     * When cancelable, touching outside the content dismisses the view.
     */
    public AlertView setCancelable(boolean isCancelable) {
        // outmost_container is looked up in rootView; passing false adds no listener and leaves an
        // earlier one in place.
        final View closer = rootView.findViewById(R.id.outmost_container);
        if (isCancelable) {
            closer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the down event dismisses; returning false means the rest of the gesture
                    // is not delivered to this listener.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dismiss();
                    }
                    return false;
                }
            });
        }
        return this;
    }

    /**
     * Selects today for both dates and switches to editing the start date. For example, with
     * startYear 2020 and today 5 March 2024 the positions are {4, 2, 4}; Calendar.MONTH is already
     * zero-based, matching the month list.
     */
    public void setIsShowCurTime() {
        isStartTime = true;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        int index_year = currentYear - mStartYear;
        int index_month = currentMonth;
        int index_day = currentDay;

        yearView.setInitPosition(index_year);
        monthView.setInitPosition(index_month);
        dayView.setInitPosition(index_day);
        startTimePosition[0] = index_year;
        startTimePosition[1] = index_month;
        startTimePosition[2] = index_day;

        endTimePosition[0] = index_year;
        endTimePosition[1] = index_month;
        endTimePosition[2] = index_day;


    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Reads both dates from the stored positions rather than from the wheels, so the date not
        // currently shown is included.
        if (vId == R.id.btnSubmit) {

            // Display form, e.g. "2024年" + "3月" + "5日".
            String showStartContent = yearView.getItems().get(startTimePosition[0])
                    + monthView.getItems().get(startTimePosition[1])
                    + (startTimePosition[2] + 1) + "日";

            String showEndContent = yearView.getItems().get(endTimePosition[0])
                    + monthView.getItems().get(endTimePosition[1])
                    + (endTimePosition[2] + 1) + "日";

            int start_times = Integer.parseInt(yearView.getItems().get(startTimePosition[0]).replace("年", ""));
            int start_monthse = Integer.parseInt(monthView.getItems().get(startTimePosition[1]).replace("月", ""));
            int start_dayes = startTimePosition[2] + 1;
            int end_times = Integer.parseInt(yearView.getItems().get(endTimePosition[0]).replace("年", ""));
            int end_monthses = Integer.parseInt(monthView.getItems().get(endTimePosition[1]).replace("月", ""));
            int end_dayses = endTimePosition[2] + 1;
            // Zero-pads month and day so the concatenation forms yyyyMMdd, e.g. 2024, 3, 5 gives
            // 20240305, which compares in date order.
            if (start_monthse < 10) {
                start_months = "0" + start_monthse;
            } else {
                start_months = start_monthse + "";
            }
            if (start_dayes < 10) {
                start_days = "0" + start_dayes;
            } else {
                start_days = start_dayes + "";
            }

            if (end_monthses < 10) {
                end_months = "0" + end_monthses;
            } else {
                end_months = end_monthses + "";
            }
            if (end_dayses < 10) {
                end_days = "0" + end_dayses;
            } else {
                end_days = end_dayses + "";
            }
            int i = Integer.parseInt(start_times + start_months + start_days);
            int j = Integer.parseInt(end_times + end_months + end_days);
            // Equal dates pass; a start later than the end shows a toast and keeps the overlay
            // open.
            if (i > j) {
                Toast.makeText(context, "截止时间不能小于起始时间", Toast.LENGTH_SHORT).show();
            } else {
                isStartTime = !isStartTime;
                dismiss();
                confirmeListener.result(showStartContent, showEndContent);
            }

        }

        if (vId == R.id.btnCancel) {
            dismiss();
        }
        // Switches the wheels to the stored start date and highlights its label; the positions are
        // shown as stored, not reset.
        if (vId == R.id.data_start_time) {
            isStartTime = true;
            mStartTimeTv.setTextColor(0xff666666);
            mEndTimeTv.setTextColor(0xffaaaaaa);

            yearView.setInitPosition(startTimePosition[0]);
            monthView.setInitPosition(startTimePosition[1]);
            dayView.setInitPosition(startTimePosition[2]);
        }
        if (vId == R.id.data_end_time) {
            isStartTime = false;
            mStartTimeTv.setTextColor(0xffaaaaaa);
            mEndTimeTv.setTextColor(0xff666666);

            yearView.setInitPosition(endTimePosition[0]);
            monthView.setInitPosition(endTimePosition[1]);
            dayView.setInitPosition(endTimePosition[2]);
        }
        // A separate control that closes the overlay and reports results(1) instead of a date
        // range.
        if (vId == R.id.change_lin) {
            dismiss();
            confirmeListener.results(1);
        }
    }
}
