/*
 * Fixed colors and sizes for a calendar widget, plus static helpers that choose among them. Day
 * cells take colors from getColorText and getColorBkg, and header cells from getColorTextHeader
 * and getColorFrameHeader. getWeekDay turns a grid column into a Calendar day-of-week, which
 * getWeekDayName then turns into a one-character Chinese label.
 */
package com.brisaza.ChangshaInHand.ui.widget.calendar;

import java.util.Calendar;

public class MyCalendarDayStyle
{
	public final static int iColorFrame = 0xfff0f0f0;
	public final static int iColorFrameHeader = 0xffffffff;
	public final static int iColorFrameHeaderHoliday = 0xffffffff;

	public final static int iColorInCurrentMonthBkg = 0xffffffff;
	public final static int iColorNotInCurrentMonthBkg = 0xffffffff;
	public final static int iColorBkgToday = 0xff88bb88;
	public final static int iColorBkgFocusLight = 0xffffddbb;
	public final static int iColorBkgFocusDark = 0xffaa5500;
	public final static int iColorBkgHoliday = 0xffffffff;
	public final static int iColorBkgSelected = 0xffe03e3c;
	
	public final static int iColorTextInCurrentMonth = 0xff333333;
	public final static int iColorTextNotInCurrentMonth = 0xffcccccc;
	public final static int iColorTextSUNDAY = 0xffff0033;
	public final static int iColorTextSATURDAY = 0xff0033ff;
	public final static int iColorTextFocused = 0xff221100;
	public final static int iColorTextToday = 0xff002200;
	public final static int iColorTextSelected = 0xffffffff;
	
	public final static float iSizeFrameHeaderText = 18;
	public final static int iColorTextHeader = 0xff999999;
	public final static int iColorTextHeaderSUNDAY = 0xff999999;
	public final static int iColorTextHeaderSATURDAY = 0xff999999;
	
	
	public final static int iColorTopControlText = 0xff333333;
	public final static int iSizeTopControlText = 20;
	public final static int iColorTopControlBackGround = 0xffffffff;
	
	public final static int iWidthTopControlYearBtn = 36;
	public final static int iHeightTopControlYearBtn = 18;

	public final static int iWidthTopControlMonthBtn = 18;
	public final static int iHeightTopControlMonthBtn = 18;


	// Maps a column index to a Calendar day-of-week, depending on the first day of the week
	public static int getWeekDay( int iDay, int iFirstDayOfWeek )
	{
		// Calendar numbers SUNDAY as 1 through SATURDAY as 7. With a Monday start, column 0 gives
		// 2 (Monday), column 5 gives 7 (Saturday), and column 6 gives 8, which wraps to SUNDAY.
		// With a Sunday start, column 0 gives 1. Any other first day leaves the result at -1.
		int iRet = -1;
		if ( iFirstDayOfWeek == Calendar.MONDAY )
		{
			iRet = iDay + 2;
			if ( iRet > 7 )
				iRet = Calendar.SUNDAY;
		}
		if ( iFirstDayOfWeek == Calendar.SUNDAY )
			iRet = iDay + 1;
		return iRet;
	}

	public static int getColorTextHeader( boolean bHoliday, int iDayOfWeek )
	{
		int iColor;
		// Weekday-specific header colors are picked only when bHoliday is set; otherwise every
		// column gets iColorTextHeader.
		if ( bHoliday )
		{
			switch( iDayOfWeek )
			{
				case Calendar.SUNDAY:
					iColor = MyCalendarDayStyle.iColorTextHeaderSUNDAY;
					break;
				case Calendar.SATURDAY:
					iColor = MyCalendarDayStyle.iColorTextHeaderSATURDAY;
					break;
				default:
					iColor = MyCalendarDayStyle.iColorTextHeader;
			}
		}
		else
			iColor = MyCalendarDayStyle.iColorTextHeader;
		return iColor;
	}

	public static int getColorText( boolean bIsInCurrentMonth, boolean bIsHoliday, boolean isFocused, int iWeekDay )
	{
		int iColor;
		// The color depends only on whether the day belongs to the displayed month.
		if ( !bIsInCurrentMonth )
			iColor = iColorTextNotInCurrentMonth;
		else
			iColor = iColorTextInCurrentMonth;
		return iColor;
	}

	public static int getColorBkg( boolean bIsInCurrentMonth, boolean bIsHoliday, boolean bIsToday )
	{
		int iColor;
		// Today takes priority; any other day, in or out of the current month, gets
		// iColorInCurrentMonthBkg.
		if ( bIsToday )
		{
			iColor = iColorBkgToday;
		}
		else
			iColor = iColorInCurrentMonthBkg;
		return iColor;
	}

	public static int getColorSelectBkg()
	{
		return iColorBkgSelected;
	}

	/**
	 * Returns the selected-day background, so focused and selected cells share one color.
	 */
	public static int getColorFocusBkg()
	{
		return iColorBkgSelected;
	}

	public static int getColorFrameHeader( boolean bHoliday )
	{
		int iColor;
		if ( bHoliday )
			iColor = iColorFrameHeaderHoliday;
		else
			iColor = iColorFrameHeader;
		return iColor;
	}

	private static final String[] vecStrWeekDayNames = getWeekDayNames();

	public static String getWeekDayName( int iDay )
	{
		// Expects a Calendar day-of-week (1 to 7), not a column index. Slot 0 holds null, and
		// passing the -1 from getWeekDay throws ArrayIndexOutOfBoundsException.
		return vecStrWeekDayNames[iDay];
	}

	private static String[] getWeekDayNames()
	{
		// Sized 10 so that Calendar's constants can index it directly; slots 0, 8 and 9 stay null.
		String strWeekDayNames[] = new String[10];
		strWeekDayNames[Calendar.SUNDAY] = "日";
		strWeekDayNames[Calendar.MONDAY] = "一";
		strWeekDayNames[Calendar.TUESDAY] = "二";
		strWeekDayNames[Calendar.WEDNESDAY] = "三";
		strWeekDayNames[Calendar.THURSDAY] = "四";
		strWeekDayNames[Calendar.FRIDAY] = "五";
		strWeekDayNames[Calendar.SATURDAY] = "六";
		return strWeekDayNames;
	}
}
