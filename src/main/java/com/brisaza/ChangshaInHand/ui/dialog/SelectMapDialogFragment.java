/*
 * Bottom sheet that offers map apps for navigating to a location. Each app's row is hidden when
 * MapHelper reports that app as not installed. Tapping a visible app closes the sheet and opens
 * that app at the stored latitude, longitude and address. Without a location it only shows a toast
 * and stays open. The location comes from setMapParams, either as a Map or as JSON whose params
 * value is parsed a second time.
 */
package com.brisaza.ChangshaInHand.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.google.gson.Gson;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.Map;
import com.brisaza.ChangshaInHand.bean.MapBean;
import com.brisaza.ChangshaInHand.helper.MapHelper;

/**
 * 用来选择地图软件的dialog
 */
public class SelectMapDialogFragment extends DialogFragment {

    private View mView;
    /**
     * Null until setMapParams is called. It is read when a row is tapped, so it can still be set
     * after the sheet is shown.
     */
    private Map map;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window settings on the Dialog object are applied before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mView = inflater.inflate(R.layout.dialog_sheet_select_map, container);

        initViews();
        return mView;
    }

    private void initViews() {

        // Installation is checked once, when the view is created. Only installed apps get a click
        // listener.
        if (!MapHelper.isGdMapInstalled()) {
            mView.findViewById(R.id.linear_gd).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.tv_gd).setOnClickListener(v -> {
                if (map != null) {
                    // The sheet is dismissed first and the external map app is launched
                    // afterwards.
                    dismissAllowingStateLoss();

                    MapHelper.openGaoDeNavi(getContext(), 0, 0, null, map.getLatitude(), map.getLongitude(), map.getAddress());
                }else {
                    ToastUtil.showShort("\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u53c2\u6570");
                }
            });
        }

        if (!MapHelper.isBaiduMapInstalled()) {
            mView.findViewById(R.id.linear_bd).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.tv_bd).setOnClickListener(v -> {
                if (map != null) {
                    dismissAllowingStateLoss();

                    MapHelper.openBaiDuNavi(getContext(), 0, 0, null, map.getLatitude(), map.getLongitude(), map.getAddress());
                }else {
                    ToastUtil.showShort("\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u53c2\u6570");
                }
            });
        }

        if (!MapHelper.isTencentMapInstalled()) {
            mView.findViewById(R.id.linear_tx).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.tv_tx).setOnClickListener(v -> {
                if (map != null) {
                    dismissAllowingStateLoss();

                    MapHelper.openTencentMap(getContext(), 0, 0, null, map.getLatitude(), map.getLongitude(), map.getAddress());
                }else {
                    ToastUtil.showShort("\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u53c2\u6570");
                }
            });
        }

        // Cancel only closes the sheet and starts no navigation.
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens in onStart because the dialog window is set up by then. initDialogStyle
        // does nothing if there is no dialog.
        initDialogStyle();
    }

    private void initDialogStyle(){
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Uses the width of the whole display in pixels, so the sheet stretches from edge to
            // edge.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

            // 设置显示动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogFragmentAnim);
        }
    }

    public void setMapParams(String url){
        Gson gson = new Gson();
        // Parses in two steps: the outer JSON becomes a MapBean, and its params value is then
        // parsed into Map.
        MapBean mapBean  = gson.fromJson(url, MapBean.class);
        map = gson.fromJson(mapBean.getParams(), Map.class);
    }

    public void setMapParams(Map map){
        this.map = map;
    }
}
