/*
 * Shows a full-width dialog near the bottom of the screen that lists newspaper pages in a grid and
 * reports the tapped position to a listener. When the view is created, the page list is fetched
 * from the NewspaperManager singleton, wrapped in a grid adapter and bound to the SimpleGridView.
 * onActivityCreated then sizes the window and lifts it 45 dip above the bottom edge. The close
 * button dismisses the dialog, while taps on the root layout only show a hint toast.
 */
package com.brisaza.ChangshaInHand.ui.dialog.newspaper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.newspaper.NewspaperPageDialogGridViewAdapter;
import com.brisaza.ChangshaInHand.manager.NewspaperManager;
import com.brisaza.ChangshaInHand.ui.widget.SimpleGridView;

import java.util.ArrayList;

public class NewspaperPageDialog extends DialogFragment {

	private FragmentActivity _context;
	private View rootView;

	private TextView closeBtn;
	private LinearLayout rootLayout;
	private SimpleGridView newspaperPageGridView;
	
	/**
	 * Called directly from the grid's item click, so it has to be set before the user can tap a
	 * page.
	 */
	private OnSelectPageListener onSelectPageListener;

	/**
	 * Fetched from NewspaperManager each time onCreateView runs, so the grid shows whatever list
	 * the manager holds at that moment.
	 */
	private ArrayList<NewspaperPageBean> newspaperPageBeanArrayList;
	private NewspaperPageDialogGridViewAdapter newspaperPageDialogGridViewAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.NewspaperPageDialogStyle);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Window dialogWindow = getDialog().getWindow();
		dialogWindow.setWindowAnimations(R.style.NewspaperPageDialogAnimation);
		WindowManager.LayoutParams mParams = dialogWindow.getAttributes();

		mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// With BOTTOM gravity, y counts upward from the bottom edge, so the dialog floats 45 dip
		// above it.
		mParams.gravity = Gravity.BOTTOM;
		mParams.y = FormatObject.DipToPx(_context, 45);
		
		dialogWindow.setAttributes(mParams);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		_context = getActivity();

		// The views looked up in initView and initListener exist only after this inflate, so these
		// calls must keep this order.
		rootView = inflater.inflate(R.layout.newspaper_page_list, container);
		initView();
		initListener();
		initParamData();
		LoadData();

		return rootView;
	}

	private void initView() {
		closeBtn = (TextView) rootView.findViewById(R.id.closeBtn);
		rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
		newspaperPageGridView = (SimpleGridView) rootView.findViewById(R.id.newspaper_page_grid_view);
	}
	private void initListener() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewspaperPageDialog.this.dismiss();
			}
		});
		// Taps on the dialog body land here and only show a hint that tapping outside the window
		// closes it; they do not dismiss the dialog.
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(_context, "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void initParamData() {
	}

	private void LoadData() {
		newspaperPageBeanArrayList = NewspaperManager.getInstance().getNewsPaperPageBeanArrayList();
		showNewspaperPageList();
	}

	private void showNewspaperPageList() {
		// A new adapter is built on every call, wrapping the list fetched in LoadData with the
		// per-item layout newspaper_page_list_item.
		newspaperPageDialogGridViewAdapter = new NewspaperPageDialogGridViewAdapter(_context, R.layout.newspaper_page_list_item, newspaperPageBeanArrayList);
		newspaperPageGridView.setAdapter(newspaperPageDialogGridViewAdapter);
		newspaperPageGridView.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The grid position is passed through unchanged; mapping it back to a page is left
				// to the listener.
				onSelectPageListener.onSelectPageClick(position);
			}
		});
	}
	
	public void setOnSelectPageListener(OnSelectPageListener onSelectPageListener) {
		this.onSelectPageListener = onSelectPageListener;
	}
	
	public interface OnSelectPageListener {
		void onSelectPageClick(int position);
	}

}
