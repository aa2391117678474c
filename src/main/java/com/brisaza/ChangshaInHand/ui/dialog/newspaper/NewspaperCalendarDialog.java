/*
 * Shows a full-width dialog pinned to the bottom of the screen that holds a calendar grid, and
 * passes the date the user picks to an optional listener. onCreate sets the dialog theme.
 * onCreateView inflates the layout, finds the views, wires the close button and builds the
 * calendar into calendarLayout. onActivityCreated then sizes and places the dialog window. The
 * date listener is read only inside the calendar's click callback, so it may be set before or
 * after the dialog is shown.
 */
package com.brisaza.ChangshaInHand.ui.dialog.newspaper;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.calendar.MyCalendarDayClass;

import java.util.Calendar;

public class NewspaperCalendarDialog extends DialogFragment {
	
	/**
	 * Set from getActivity() in onCreateView. onActivityCreated uses it for the dip conversion, so
	 * it relies on onCreateView having run first.
	 */
	private FragmentActivity _context;
	private View rootView;
	
	private TextView closeBtn;
	private LinearLayout rootLayout;
	private LinearLayout calendarLayout;

	private OnSelectDateListener onSelectDateListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.NewspaperCalendarDialogStyle);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Window dialogWindow = getDialog().getWindow();
		dialogWindow.setWindowAnimations(R.style.NewspaperCalendarDialogAnimation);
		WindowManager.LayoutParams mParams = dialogWindow.getAttributes();

		// Full screen width, height of the content, anchored to the bottom edge. A 0 dip y offset
		// keeps it flush with that edge, unlike the page dialog's 45 dip.
		mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.gravity = Gravity.BOTTOM;
		mParams.y = FormatObject.DipToPx(_context, 0);
		
		dialogWindow.setAttributes(mParams);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		_context = getActivity();
		
		rootView = inflater.inflate(R.layout.newspaper_calendar, container);
		// Every API level above 10 draws this layout in a software layer rather than a hardware
		// one.
		if (Build.VERSION.SDK_INT > 10) {
			rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		initView();
		initListener();
		initParamData();
		ShowView();

		return rootView;
	}

	private void initView() {
		closeBtn = (TextView) rootView.findViewById(R.id.closeBtn);
		rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
		calendarLayout = (LinearLayout) rootView.findViewById(R.id.calendar_layout);
	}
	private void initListener() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewspaperCalendarDialog.this.dismiss();
			}
		});
	}
	private void initParamData() {
	}

	private void ShowView() {
		// Splits the screen width, less 20 dip, into seven equal cell widths. Integer division
		// drops any remainder: a 1080 px screen where 20 dip is 60 px gives (1080 - 60) / 7 = 145
		// px.
		int width = (FormatObject.GetDisplayWidth(_context) - FormatObject.DipToPx(_context, 20)) / 7;
		// The calendar object is not kept in a field; it renders into calendarLayout. Its
		// selection callback relays to onSelectDateListener, which is null-checked, so a dialog
		// with no listener simply ignores date taps.
		new MyCalendarDayClass(_context, width, calendarLayout).setOnSelectDateListener(new MyCalendarDayClass.OnSelectDateListener() {
			@Override
			public void onSelectDateClick(Calendar calendar) {
				if (onSelectDateListener != null) {
					onSelectDateListener.onSelectDateClick(calendar);
				}
			}
		});
	}
	
	public void setOnSelectDateListener(OnSelectDateListener onSelectDateListener) {
		this.onSelectDateListener = onSelectDateListener;
	}
	
	public interface OnSelectDateListener {
		void onSelectDateClick(Calendar calendar);
	}

}
