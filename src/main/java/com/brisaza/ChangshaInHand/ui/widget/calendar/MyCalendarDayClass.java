/*
 * Builds a month view into a caller-provided LinearLayout and keeps it in step with mMonth.
 * changeMonth shifts the month, and updateDays repaints all 42 day cells. Painting and click
 * handling both map a cell index to a date through dayAt, which uses the weekday offset of the
 * month's first day. Selecting a day stores it, repaints the cells and hands a copy to the
 * listener. Colours and sizes come from static members of MyCalendarDayStyle.
 */
package com.brisaza.ChangshaInHand.ui.widget.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 月历：在给定的 LinearLayout 中画出月份切换栏、星期表头和 6 行 7 列的日期格，
 * 颜色取自 MyCalendarDayStyle。点击当月的某一天即选中并回调该日期；
 * 上、下月的日期只作占位显示。
 */
public class MyCalendarDayClass {

    private static final int ROWS = 6;
    /**
     * Calendar.SUNDAY puts Sunday in the first column; both the header order and the dayAt offset
     * depend on this value.
     */
    private static final int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

    private final Context mContext;
    /**
     * Used for both the width and height of each square day cell, and for the arrow buttons in the
     * top bar.
     */
    private final int mCellWidth;
    private final LinearLayout mCalendarLayout;

    // 当前显示的月份（1 日）
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Captured once at construction, so the bold "today" cell does not move if the view stays open
     * past midnight.
     */
    private final Calendar mToday = Calendar.getInstance();
    /**
     * Null until the first click. It is kept across month changes and is only highlighted while
     * its month is shown.
     */
    private Calendar mSelected;

    private TextView mTvMonth;
    /**
     * Six rows of seven always fit a month: at most 6 leading days plus 31 days needs 37 cells.
     */
    private final TextView[] mDayViews = new TextView[ROWS * 7];

    private OnSelectDateListener onSelectDateListener;

    public MyCalendarDayClass(Context context, int cellWidth, LinearLayout calendarLayout) {
        this.mContext = context;
        this.mCellWidth = cellWidth;
        this.mCalendarLayout = calendarLayout;
        // Keeping day 1 means adding months never clamps the date, as it would when moving from
        // the 31st into a 30-day month.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        createViews();
        updateDays();
    }

    public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener) {
        this.onSelectDateListener = onSelectDateListener;
    }

    private void createViews() {
        mCalendarLayout.setOrientation(LinearLayout.VERTICAL);
        // Any views already in the layout are dropped before the calendar is added.
        mCalendarLayout.removeAllViews();

        // 月份切换栏：上一月、年月、下一月
        LinearLayout top = new LinearLayout(mContext);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(MyCalendarDayStyle.iColorTopControlBackGround);
        TextView prev = createTopText("<");
        prev.setOnClickListener(v -> changeMonth(-1));
        mTvMonth = createTopText("");
        TextView next = createTopText(">");
        next.setOnClickListener(v -> changeMonth(1));
        top.addView(prev, new LinearLayout.LayoutParams(mCellWidth, mCellWidth));
        top.addView(mTvMonth, new LinearLayout.LayoutParams(0, mCellWidth, 1));
        top.addView(next, new LinearLayout.LayoutParams(mCellWidth, mCellWidth));
        mCalendarLayout.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 星期表头
        LinearLayout header = createRow();
        header.setBackgroundColor(MyCalendarDayStyle.getColorFrameHeader(false));
        for (int i = 0; i < 7; i++) {
            int weekDay = MyCalendarDayStyle.getWeekDay(i, FIRST_DAY_OF_WEEK);
            TextView tv = createCell();
            tv.setText(MyCalendarDayStyle.getWeekDayName(weekDay));
            tv.setTextColor(MyCalendarDayStyle.getColorTextHeader(false, weekDay));
            // Header cells are two thirds of a day cell's height, for example 60 pixels for a
            // 90-pixel cell.
            header.addView(tv, new LinearLayout.LayoutParams(mCellWidth, mCellWidth * 2 / 3));
        }
        mCalendarLayout.addView(header);

        // 日期格
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = createRow();
            line.setBackgroundColor(MyCalendarDayStyle.iColorFrame);
            for (int col = 0; col < 7; col++) {
                TextView tv = createCell();
                final int index = row * 7 + col;
                // The index is captured per cell, so the date is worked out through dayAt when the
                // cell is tapped, not when it is built.
                tv.setOnClickListener(v -> onDayClick(index));
                mDayViews[index] = tv;
                line.addView(tv, new LinearLayout.LayoutParams(mCellWidth, mCellWidth));
            }
            mCalendarLayout.addView(line);
        }
    }

    private TextView createTopText(String text) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(MyCalendarDayStyle.iColorTopControlText);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MyCalendarDayStyle.iSizeTopControlText);
        return tv;
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        return row;
    }

    private TextView createCell() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        // Day and header text is three units smaller than the style's header size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MyCalendarDayStyle.iSizeFrameHeaderText - 3);
        return tv;
    }

    private void changeMonth(int amount) {
        mMonth.add(Calendar.MONTH, amount);
        updateDays();
    }

    /**
     * 第 index 格对应的日期
     */
    private Calendar dayAt(int index) {
        Calendar day = (Calendar) mMonth.clone();
        // Example: if the 1st falls on a Wednesday, DAY_OF_WEEK is 4 and the offset is (4 - 1 + 7)
        // % 7 = 3. Cell 0 then shows the Sunday three days earlier, and cell 3 shows the 1st.
        int offset = (mMonth.get(Calendar.DAY_OF_WEEK) - FIRST_DAY_OF_WEEK + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, index - offset);
        return day;
    }

    private void updateDays() {
        mTvMonth.setText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月");
        for (int i = 0; i < mDayViews.length; i++) {
            Calendar day = dayAt(i);
            boolean inMonth = day.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH);
            boolean isToday = isSameDay(day, mToday);
            TextView tv = mDayViews[i];
            tv.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            tv.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Cells from other months are made non-clickable, and onDayClick also checks the month
            // again.
            tv.setClickable(inMonth);
            // The selection colour takes precedence over today's colouring when both apply to the
            // same cell.
            if (inMonth && mSelected != null && isSameDay(day, mSelected)) {
                tv.setBackgroundColor(MyCalendarDayStyle.getColorSelectBkg());
                tv.setTextColor(MyCalendarDayStyle.iColorTextSelected);
            } else {
                tv.setBackgroundColor(MyCalendarDayStyle.getColorBkg(inMonth, false, isToday));
                tv.setTextColor(isToday ? MyCalendarDayStyle.iColorTextToday
                        : MyCalendarDayStyle.getColorText(inMonth, false, false, day.get(Calendar.DAY_OF_WEEK)));
            }
        }
    }

    private void onDayClick(int index) {
        Calendar day = dayAt(index);
        // Comparing only the month field is enough, because dayAt never reaches beyond the
        // neighbouring months.
        if (day.get(Calendar.MONTH) != mMonth.get(Calendar.MONTH)) {
            return;
        }
        mSelected = day;
        updateDays();
        if (onSelectDateListener != null) {
            // A clone is passed so the listener cannot change the stored selection.
            onSelectDateListener.onSelectDateClick((Calendar) day.clone());
        }
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // YEAR plus DAY_OF_YEAR identifies one calendar day regardless of the time of day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public interface OnSelectDateListener {
        void onSelectDateClick(Calendar calendar);
    }
}
