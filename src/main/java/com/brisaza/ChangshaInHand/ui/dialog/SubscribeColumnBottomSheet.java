/*
 * Shows a full-height bottom sheet where the user arranges subscribed columns: a draggable top
 * grid holds fixed columns plus the user's subscriptions (or defaults), and one grid per column
 * class below holds the rest. onViewCreated starts three independent requests. Each success stores
 * its list, sets its slot in allFinish and calls allLoadFinish, which runs initChannelData once
 * all three have arrived. initChannelData sorts every column into the top list, the default list
 * or its class list, then builds the adapters and one section per class. A tap moves one item
 * between the top grid and its class grid with a snapshot animation on an overlay, and isMove
 * blocks further taps until that animation ends.
 */
package com.brisaza.ChangshaInHand.ui.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClass;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClassResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeColumn;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumn;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.DragAdapter;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.DragGridView;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.OtherAdapter;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.OtherGridView;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.SubscribeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the top grid and for every class grid; onItemClick tells them
 * apart by the tag on the parent view.
 */
public class SubscribeColumnBottomSheet extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * Top grid; its adapter is userAdapter, and it is filled only in initChannelData.
     */
    private DragGridView dragGridView;
    /**
     * Set in onStart only when the sheet container is found; the close button and every
     * load-failure path hide the sheet through it.
     */
    private BottomSheetBehavior mBehavior;
    // 模板数据
    private ArrayList<ColumnClass> columnClasses;
    /**
     * Raw lists from the column and user-column requests, null until their success callbacks run.
     * The order of subscribeUserColumns decides the order of the user's items in the top grid.
     */
    private ArrayList<SubscribeColumn> subscribeColumns;
    private ArrayList<SubscribeUserColumn> subscribeUserColumns;
    // 所有栏目类型 map <类型id, 类型名称>
    private Map<Integer, String> classIdNameMap = new HashMap<>();
    // 非用户订阅栏目map <类型ID, 栏目项目列表>
    private SparseArray<ArrayList<SubscribeItem>> otherGridColumnList = new SparseArray<>();
    // 上排栏目项目列表（固定栏目 + 用户订阅栏目）
    private ArrayList<SubscribeItem> topBarSubscribeItemList = new ArrayList<>();
    // 用户订阅栏目项目列表
    private ArrayList<SubscribeItem> userSubscribeItemList = new ArrayList<>();
    // 用户订阅上排固定栏目项目列表
    private ArrayList<SubscribeItem> topChannelItemList = new ArrayList<>();
    // 用户订阅默认栏目项目列表
    private ArrayList<SubscribeItem> defaultChannelItemList = new ArrayList<>();
    // 用户订阅有序栏目项目列表
    private ArrayList<SubscribeItem> userSubscribeItemOrderList = new ArrayList<>();
    // 非用户订阅栏目gridview map <类型ID, gridview>
    private SparseArray<OtherGridView> otherGridViewList = new SparseArray<>();
    // 非用户订阅栏目adapter map <类型ID, OtherAdapter>
    private SparseArray<OtherAdapter> otherAdapterList = new SparseArray<>();
    /**
     * Adapter of the top grid; both tap branches and both animation end handlers update it.
     */
    DragAdapter userAdapter;
    // 全部控件
    private LinearLayout mLinearMain;
    /**
     * Set when a tap starts a move and cleared when its animation ends. While it is set, taps on either
     * grid are ignored, so two moves cannot interleave their adapter updates.
     */
    boolean isMove = false;
    /**
     * One flag per request: 0 is column classes, 1 is columns, 2 is user columns. initChannelData
     * runs only after all three succeed. An error callback leaves its flag false, shows a message
     * and hides the sheet.
     */
    boolean[] allFinish = {false,false,false};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain BottomSheetDialog; onStart casts getDialog() back to this type to reach its
        // sheet container.
        return new BottomSheetDialog(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = (FrameLayout) d.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Setting both the sheet height and the peek height to the screen height makes the
            // sheet open fully expanded instead of stopping at a partial peek.
            layoutParams.height = ScreenUtil.getScreenHeight(getContext());
            bottomSheet.setLayoutParams(layoutParams);
            mBehavior = BottomSheetBehavior.from(bottomSheet);
            mBehavior.setPeekHeight(ScreenUtil.getScreenHeight(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subscribe_column, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Closing sets the behavior to hidden, which relies on mBehavior having been set in
        // onStart.
        view.findViewById(R.id.img_close).setOnClickListener(v -> mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        dragGridView = (DragGridView) view.findViewById(R.id.drag_grid_view);
        mLinearMain = (LinearLayout) view.findViewById(R.id.subscribe_main_layout);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The requests start only after initView has found the grid and main layout, because the
        // last success callback builds views into them. The three run in parallel and may complete
        // in any order.
        loadColumnClass();
        loadColumnData();
        loadUserColumnData();
    }


    private void initChannelData() {
        // Column classes and columns must both be non-empty; otherwise the sheet closes with a
        // failure message and no grid is built.
        if (columnClasses == null || columnClasses.size() == 0 || subscribeColumns == null || subscribeColumns.size() == 0) {
            ToastUtil.showShort("数据加载失败");
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }

        // 初始化全部类型
        int columnClassCount = columnClasses.size();
        // Each distinct class id gets an empty item list; a repeated id keeps the name and list
        // from its first occurrence.
        for (int i = 0; i < columnClassCount; i++) {
            int id = columnClasses.get(i).getColumnClassId();
            String name = columnClasses.get(i).getColumnClassName();
            if (otherGridColumnList.indexOfKey(id) < 0) {
                ArrayList<SubscribeItem> l = new ArrayList<>();
                classIdNameMap.put(id, name);
                otherGridColumnList.put(id, l);
            }
        }

        // 初始化用户栏目和非用户栏目
        int columnCount = subscribeColumns.size();
        // Each column goes to one place: fixed columns to the top row, subscribed non-fixed
        // columns to the user list, defaults to the default list only when the user has no
        // subscriptions at all, and the rest to their class list. A column whose class id is not
        // among the loaded classes is dropped; for example class 9, with only classes 1 and 2
        // loaded, appears in no grid.
        for (int i = 0; i < columnCount; i++) {
            SubscribeColumn subscribeItem = subscribeColumns.get(i);
            SubscribeItem item = new SubscribeItem();
            item.clone(subscribeItem);
            if (subscribeItem.getIsFixed() > 0) {
                topChannelItemList.add(item); // 固定栏目加至上排
            } else {
                boolean isSubScribe = false;
                // Linear scan over all user subscriptions for each column; a match anywhere marks
                // the column as subscribed.
                for (int j = 0; j < subscribeUserColumns.size(); j++) {
                    if (subscribeItem.getColumnId() == subscribeUserColumns.get(j).getColumnId())
                        isSubScribe = true;
                }
                if (isSubScribe) {
                    userSubscribeItemList.add(item); // 用户订阅的非固定栏目加至用户订阅栏目列表
                } else {  // 可订阅
                    // With at least one user subscription, default columns are not kept apart and
                    // fall through to their class grid like any other unsubscribed column.
                    if (subscribeUserColumns.size() < 1 && subscribeItem.getIsDefault() > 0) {  // 默认栏目，且用户从未订阅过栏目
                        defaultChannelItemList.add(item);
                    } else {
                        int classId = subscribeItem.getColumnClassId();
                        if (otherGridColumnList.indexOfKey(classId) >= 0) {
                            otherGridColumnList.get(classId).add(item);  // 加到订阅栏目类型列表
                        }
                    }
                }
            }
        }


        // Reorders the subscribed items by the order of subscribeUserColumns rather than the
        // column list. Example: columns arrive as ids 3 then 7 and the user list as 7 then 3, so
        // the top row shows 7 before 3. An id listed twice in the user list is added twice.
        for (int f = 0; f < subscribeUserColumns.size(); f++)
        {
            for (int j = 0; j < userSubscribeItemList.size(); j++)
            {
                if (subscribeUserColumns.get(f).getColumnId() == userSubscribeItemList.get(j).getColumnId())
                {
                    userSubscribeItemOrderList.add(userSubscribeItemList.get(j));
                }
            }
        }


        // Fixed columns always come first. Defaults are used only when no subscribed item matched.
        // If the user has subscriptions that all point to fixed or unknown columns, the default
        // list is also empty, so the top row shows only fixed columns.
        if (userSubscribeItemOrderList.size() > 0) {
            topBarSubscribeItemList.addAll(topChannelItemList);
            topBarSubscribeItemList.addAll(userSubscribeItemOrderList);
        } else {
            topBarSubscribeItemList.addAll(topChannelItemList);
            topBarSubscribeItemList.addAll(defaultChannelItemList);
        }

        userAdapter = new DragAdapter(getContext(), topBarSubscribeItemList);
        dragGridView.setAdapter(userAdapter);
        dragGridView.setOnItemClickListener(this);

        // SparseArray keeps its keys in ascending order, so walking from the last index adds the
        // class sections in descending id order; ids 1, 2, 5 appear as 5, 2, 1. Each section is a
        // title, a grid and a divider appended to mLinearMain.
        for (int i = otherGridColumnList.size() - 1; i >= 0; i--) {
            int id = otherGridColumnList.keyAt(i);
            ArrayList<SubscribeItem> list = otherGridColumnList.get(id);
            String name = classIdNameMap.get(id);
            mLinearMain.addView(createSubscribeClassTv(name));
            // The tag format otherGridView_<id> is what onItemClick parses to find the class of a
            // tapped item, so both places must use the same prefix.
            OtherGridView otherGridView = createOtherGridView("otherGridView_" + id);
            OtherAdapter otherAdapter = new OtherAdapter(getContext(), list);
            otherGridView.setAdapter(otherAdapter);
            otherGridView.setOnItemClickListener(this);
            otherGridViewList.put(id, otherGridView);
            otherAdapterList.put(id, otherAdapter);
            mLinearMain.addView(otherGridView);
            mLinearMain.addView(createSubscribeClassLine());
        }
    }


    private TextView createSubscribeClassTv(String name) {
        TextView tv = new TextView(getContext());
        tv.setText(name);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = FormatObject.DipToPx(getContext(), 14f);
        layoutParams.leftMargin = FormatObject.DipToPx(getContext(), 10f);
        tv.setLayoutParams(layoutParams);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(Color.parseColor("#ff2e2e2e"));
        return tv;
    }

    private OtherGridView createOtherGridView(String TAG) {
        OtherGridView otherGridView = new OtherGridView(getContext(), null);
        otherGridView.setTag(TAG);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = FormatObject.DipToPx(getContext(), 14f);
        layoutParams.rightMargin = FormatObject.DipToPx(getContext(), 14f);
        otherGridView.setLayoutParams(layoutParams);
        otherGridView.setGravity(Gravity.CENTER);
        otherGridView.setHorizontalSpacing(FormatObject.DipToPx(getContext(), 14f));
        otherGridView.setVerticalSpacing(FormatObject.DipToPx(getContext(), 14f));
        otherGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Four equal-width columns, with 14 dp gaps between cells and 14 dp side margins.
        otherGridView.setNumColumns(4);
        otherGridView.setVerticalScrollBarEnabled(true);
        otherGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        return otherGridView;
    }

    private View createSubscribeClassLine() {
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#ffcdcdcd"));
        // A full-width divider 0.5 dp tall, with 14 dp above and below, separates one class
        // section from the next.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FormatObject.DipToPx(getContext(), 0.5f));
        layoutParams.topMargin = FormatObject.DipToPx(getContext(), 14f);
        layoutParams.bottomMargin = FormatObject.DipToPx(getContext(), 14f);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isMove)
            return;
        // Taps from the top grid are recognized by the tag userGridView on their parent, and taps
        // from class grids by the otherGridView_ prefix; a parent with neither tag does nothing.
        String tag = parent.getTag().toString();
        if (tag.equals("userGridView")) {
            final ImageView moveImg = getView(view);
            final TextView titleTv = (TextView) view.findViewById(R.id.text_item);
            // Items whose title view is disabled cannot be moved out of the top grid.
            if (!titleTv.isEnabled())
                return;
            if (moveImg == null)
                return;
            // At least three non-fixed subscriptions must remain. With four, the tap is allowed
            // and leaves three; with three, it is refused with a message.
            if (((DragAdapter) parent.getAdapter()).getUserSubscribeCount() <= 3) {
                ToastUtil.showShort("除固定栏目以外订阅的频道数不能少于三个");
                return;
            }
            // The title's window position is the starting point of the animation.
            final int[] locations = new int[2];
            titleTv.getLocationInWindow(locations);
            final SubscribeItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);
            final int selectClassId = channel.getColumnClassId();
            // Class ids without a loaded class grid are ignored.
            if (otherAdapterList.get(selectClassId) == null)
                return;
            isMove = true;
            // The item is added to the target class adapter, after setVisible(false), before the
            // delay, so the grid can lay out a cell for it. 50 ms later the last visible child of
            // that grid gives the landing point. setRemove only marks the tapped position in the
            // top adapter; the actual removal waits for the animation end.
            otherAdapterList.get(selectClassId).setVisible(false);
            otherAdapterList.get(selectClassId).addItem(channel);
            new Handler().postDelayed(() -> {
                try {
                    int[] endLocation = new int[2];
                    otherGridViewList.get(selectClassId).getChildAt(otherGridViewList.get(selectClassId).getLastVisiblePosition()).getLocationInWindow(endLocation);
                    userGridAnim(moveImg, locations, endLocation, selectClassId);
                    userAdapter.setRemove(position);
                } catch (Exception localException) {
                    isMove = false;
                }
            }, 50L);
        } else if (tag.startsWith("otherGridView_")) {
            // Recovers the class id from the tag; for example otherGridView_12 gives 12.
            final int classId = Integer.parseInt(tag.replace("otherGridView_", ""));
            final ImageView moveImg = getView(view);
            if (moveImg != null) {
                TextView titleTv = (TextView) view.findViewById(R.id.text_item);
                final int[] locations = new int[2];
                titleTv.getLocationInWindow(locations);
                final SubscribeItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
                // No minimum count applies in this direction. The item is appended to the top
                // adapter before the delay, and its landing point is the last visible child of the
                // top grid after 50 ms.
                isMove = true;
                userAdapter.setVisible(false);
                userAdapter.addItem(channel);
                new Handler().postDelayed(() -> {
                    try {
                        int[] endLocation = new int[2];
                        dragGridView.getChildAt(dragGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                        otherGridAnim(moveImg, locations, endLocation, classId);
                        otherAdapterList.get(classId).setRemove(position);
                    } catch (Exception localException) {
                        isMove = false;
                    }
                }, 50L);
            }
        }
    }


    /**
     * 获取点击的Item的截图View
     */
    private ImageView getView(View view) {
        // Destroying the old cache first makes the snapshot reflect the current drawing. Copying
        // it into a new bitmap keeps the snapshot usable after the cache is turned off.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        return iv;
    }


    private void userGridAnim(View iv, int[] start_location, int[] end_location, final int classId) {
        LogUtil.d("x from : " + start_location[0]);
        LogUtil.d("x to : " + end_location[0]);
        LogUtil.d("y from : " + start_location[1]);
        LogUtil.d("y to : " + end_location[1]);

        // The location read here becomes the snapshot's left and top margins inside the overlay.
        int[] location = new int[2];
        iv.getLocationInWindow(location);
        final ViewGroup mMoveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(mMoveViewGroup, iv, location);
        // TranslateAnimation values are offsets from the view's laid-out position, and the start
        // and end window coordinates are passed in as those offsets. The snapshot moves from the
        // tapped cell toward the last cell of the target grid in 300 ms.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(start_location[0], end_location[0],
                start_location[1], end_location[1]);
        mTranslateAnimation.setDuration(300L);
        AnimationSet mAnimationSet = new AnimationSet(true);
        // Without fill-after the snapshot would jump back when the animation ends, but
        // onAnimationEnd removes it from the overlay at that point anyway.
        mAnimationSet.setFillAfter(false);
        mAnimationSet.addAnimation(mTranslateAnimation);
        mMoveView.startAnimation(mAnimationSet);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            public void onAnimationRepeat(Animation animation) {

            }

            // Cleanup order: remove the snapshot and its overlay from the decor view, reveal the
            // new item in the class grid, apply the removal marked by setRemove in the top grid,
            // then accept taps again.
            public void onAnimationEnd(Animation animation) {
                mMoveViewGroup.removeView(mMoveView);
                ((ViewGroup) mMoveViewGroup.getParent()).removeView(mMoveViewGroup);
                otherAdapterList.get(classId).setVisible(true);
                otherAdapterList.get(classId).notifyDataSetChanged();
                userAdapter.remove();
                isMove = false;
            }
        });
    }


    /**
     * @return 创建动画层
     */
    private ViewGroup getMoveViewGroup() {
        // The overlay is added to the dialog's decor view so the snapshot can fly across both
        // grids without being clipped by them.
        ViewGroup moveViewGroup = (ViewGroup) getDialog().getWindow().getDecorView();
        // Each move gets a new full-size overlay, and the animation end handler removes it from
        // the decor view again, so overlays do not pile up across moves.
        LinearLayout moveLinearLayout = new LinearLayout(getContext());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 将View添加到动画层
     */
    private View getMoveView(ViewGroup parent, View view, int[] start_location) {
        // The snapshot is the only child of the vertical overlay, so its margins alone decide
        // where it first appears.
        int x = start_location[0];
        int y = start_location[1];
        parent.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * Mirror of userGridAnim for a move from a class grid to the top row. At the end the top
     * adapter reveals its new item, and the class adapter for classId applies its pending removal.
     */
    private void otherGridAnim(View iv, int[] startLocation, int[] endLocation, final int classId) {
        int[] location = new int[2];
        iv.getLocationInWindow(location);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, iv, location);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(startLocation[0], endLocation[0],
                startLocation[1], endLocation[1]);
        mTranslateAnimation.setDuration(300L);
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.setFillAfter(false);
        mAnimationSet.addAnimation(mTranslateAnimation);
        mMoveView.startAnimation(mAnimationSet);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
                userAdapter.setVisible(true);
                userAdapter.notifyDataSetChanged();
                otherAdapterList.get(classId).remove();
                isMove = false;
            }
        });
    }

    private void loadColumnClass() {
        // Each loader fills one field and one allFinish slot. The three callbacks may arrive in
        // any order, and the last success triggers initChannelData.
        ColumnClientData.getInstance().getColumnClass(getContext(), new MasterCallback<ColumnClassResponse>() {
            @Override
            public void success(ColumnClassResponse data) {
                columnClasses = data.getColumnClassList();
                allFinish[0] = true;
                allLoadFinish();
            }

            @Override
            public void error(ApiException e) {
                // On failure the slot stays false, so initChannelData never runs for this sheet,
                // and the sheet is hidden after the message.
                ToastUtil.showShort("数据加载失败");
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    private void loadColumnData() {
        ColumnClientData.getInstance().getColumnData(getContext(), new MasterCallback<SubscribeColumnResponse>() {
            @Override
            public void success(SubscribeColumnResponse data) {
                // Column list carrying, per column, the fixed and default markers and the class id
                // used by initChannelData.
                subscribeColumns = data.getSubscribeColumnList();
                allFinish[1] = true;
                allLoadFinish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.showShort("数据加载失败");
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    public void loadUserColumnData() {
        // Requests the user's subscriptions with the account and password held by UserInfoManager;
        // the returned order becomes the order of the user's items in the top row.
        ColumnClientData.getInstance().getUserColumnData(getContext(),
                UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<SubscribeUserColumnResponse>() {
                    @Override
                    public void success(SubscribeUserColumnResponse response) {
                        subscribeUserColumns = response.getSubscribeUserColumns();
                        allFinish[2] = true;
                        allLoadFinish();
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort("数据加载失败");
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                });
    }

    private void allLoadFinish(){
        // A single false slot, from a pending or failed request, keeps the grids unbuilt.
        boolean finish = true;
        for (boolean each:allFinish){
            if (!each)
                finish = false;
        }
        if (finish){
            initChannelData();
        }
    }
}
