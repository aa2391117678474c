/*
 * Lets the user pick and order the news columns they subscribe to. onCreate shows a loading dialog
 * and starts three requests: column classes, columns and the user's subscriptions. Each success
 * stores its list and sets its allFinish flag, and allLoadFinish builds the screen once all three
 * are in. initChannelData sorts the columns into a top drag grid plus one grid per column class;
 * taps then move items between the top grid and a class grid, with a snapshot animation guarded by
 * isMove. The confirm menu item sends the top grid's non-fixed ids and closes on success.
 */
package com.brisaza.ChangshaInHand.ui.activity.column;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClass;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClassResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeColumn;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumn;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.DragAdapter;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.DragGridView;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.OtherAdapter;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.OtherGridView;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.SubscribeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles item clicks for the top grid and for every class grid; onItemClick tells them apart by
 * the tag of the clicked grid.
 */
public class SubscribeColumnActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    //插入频道数据
    @BindView(R.id.subscribe_main_layout)
    LinearLayout mLinearMain;
    /**
     * Column class id to class name, filled in initChannelData only for the first occurrence of
     * each id; read when each class title is built.
     */
    private Map<Integer,String> classIdNameMap = new HashMap<>();

    //其他栏目
    private SparseArray<ArrayList<SubscribeItem>> otherGridColumnList = new SparseArray<>();

    //顶部显示的数据
    private ArrayList<SubscribeItem> topBarSubscribeItemList = new ArrayList<>();

    //已订阅的数据
    private ArrayList<SubscribeItem> userSubscribeItemList = new ArrayList<>();

    //顶部固定数据
    private ArrayList<SubscribeItem> topChannelItemList = new ArrayList<>();

    //系统默认数据
    private ArrayList<SubscribeItem> defaultChannelItemList = new ArrayList<>();

    //用户订阅的数据，按照顺序排好
    private ArrayList<SubscribeItem> userSubscribeItemOrderList = new ArrayList<>();

    //用户订阅数据
    @BindView(R.id.drag_grid_view)
    DragGridView dragGridView;
    /**
     * Adapter of the top grid, built once in initChannelData over topBarSubscribeItemList; it
     * stays null until all three loads succeed.
     */
    DragAdapter userAdapter;

    //其他grid栏目的数组
    private SparseArray<OtherGridView> otherGridViewList = new SparseArray<>();//用来存放控件
    /**
     * Keyed by column class id like otherGridViewList. onItemClick finds the class of a tapped top
     * item here, and a class with no entry makes the tap do nothing.
     */
    private SparseArray<OtherAdapter> otherAdapterList = new SparseArray<>();

    /**
     * Raw server lists, each null until its request succeeds; initChannelData reads all three.
     */
    private ArrayList<ColumnClass> columnClasses;
    private ArrayList<SubscribeColumn> subscribeColumns;
    private ArrayList<SubscribeUserColumn> subscribeUserColumns;

    /**
     * True from the tap that starts a move to the end of its animation; onItemClick ignores every
     * click while it is set.
     */
    boolean isMove = false;

    /**
     * One flag per load: 0 column classes, 1 columns, 2 user subscriptions. The grids are built
     * only once all three are true. The error callbacks never set a flag; a failed request
     * dismisses the loading dialog and no grids are built.
     */
    boolean[] allFinish = new boolean[]{false,false,false};

    /**
     * The three requests are started together, and their callbacks may arrive in any order. Each
     * success calls allLoadFinish, so whichever arrives last builds the grids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is dismissed either by allLoadFinish once all three loads succeed or by any
        // one error callback.
        showLoadingDialog();
        loadColumnClass();
        loadColumnData();
        loadUserColumnData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the confirm item that onOptionsItemSelected turns into a submit.
        getMenuInflater().inflate(R.menu.menu_subscribe_column,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the confirm item submits; every item still goes on to the base handling.
        if (id == R.id.confirm){
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_subscribe_column;
    }

    @Override
    protected String getToolBarTitle() {
        return "订阅栏目";
    }

    /**
     * Runs once all loads succeed and expects to run only once, because it appends to the item
     * lists without clearing them. It stops with a toast if the classes or columns are missing or
     * empty. subscribeUserColumns is read without a null check; allLoadFinish calls this only
     * after its success has set it.
     */
    private void initChannelData(){
        if (dragGridView == null)return;
        if (columnClasses == null || columnClasses.size() == 0 || subscribeColumns == null || subscribeColumns.size() == 0){
            ToastUtil.showShort("数据加载失败");
            return;
        }
        int classNums = columnClasses.size();
        // One empty item list per distinct class id. A repeated id keeps the first name and list.
        for (int i = 0; i < classNums; i++) {
            int columnClassId = columnClasses.get(i).getColumnClassId();
            String columnClassName = columnClasses.get(i).getColumnClassName();
            if (otherGridColumnList.indexOfKey(columnClassId) < 0){
                ArrayList<SubscribeItem> itemArrayList = new ArrayList<>();
                classIdNameMap.put(columnClassId,columnClassName);
                otherGridColumnList.put(columnClassId,itemArrayList);
            }
        }
        int columnNums = subscribeColumns.size();
        // Routes each column. A fixed column goes to the top fixed list. A column in the user's
        // subscriptions goes to userSubscribeItemList. A default column goes to the default list,
        // but only if the user has no subscriptions. Anything else goes to its class list.
        // Example: user subscriptions [5, 2], column 2 fixed, column 7 default: 2 goes top, 5 goes
        // to the user list, 7 goes to its class grid.
        for (int i = 0; i < columnNums; i++) {
            SubscribeColumn subscribeColumn = subscribeColumns.get(i);
            SubscribeItem item = new SubscribeItem();
            item.clone(subscribeColumn);
            if (subscribeColumn.getIsFixed() > 0){//固定栏目，固定在顶部不能移动
                topChannelItemList.add(item);
            }else{
                boolean isFind = false;
                for (int j = 0; j < subscribeUserColumns.size(); j++) {
                    if (subscribeColumn.getColumnId() == subscribeUserColumns.get(j).getColumnId()){
                        isFind = true;
                        break;
                    }
                }
                if (isFind){//用户已订阅
                    userSubscribeItemList.add(item);
                }else{
                    // Defaults are used only when the user has no subscriptions at all. Once the
                    // user has any, default columns are treated like the rest.
                    if (subscribeUserColumns.size() < 1 && subscribeColumn.getIsDefault() > 0){//系统第一次使用，默认订阅的数据
                        defaultChannelItemList.add(item);
                    }else{//其他数据
                        int classId = subscribeColumn.getColumnClassId();
                        // A column whose class id is not in columnClasses lands in no grid.
                        if (otherGridColumnList.indexOfKey(classId) >= 0){
                            otherGridColumnList.get(classId).add(item);
                        }
                    }
                }
            }
        }
        // Orders the user's items by the order of subscribeUserColumns: the outer loop walks the
        // server order. Example: server order [9, 4] and userSubscribeItemList [4, 9] give [9, 4].
        // An id repeated in subscribeUserColumns adds its item twice.
        for (int i = 0; i < subscribeUserColumns.size(); i++) {
            for (int j = 0; j < userSubscribeItemList.size(); j++) {
                if (subscribeUserColumns.get(i).getColumnId() == userSubscribeItemList.get(j).getColumnId()){
                    userSubscribeItemOrderList.add(userSubscribeItemList.get(j));
                }
            }
        }
        // The top grid always starts with the fixed columns. Example: if the user has
        // subscriptions but none match a non-fixed column, the ordered list is empty and the
        // default list is too, so only fixed columns show.
        if (userSubscribeItemOrderList.size() > 0){
            topBarSubscribeItemList.addAll(topChannelItemList);
            topBarSubscribeItemList.addAll(userSubscribeItemOrderList);
        }else{
            topBarSubscribeItemList.addAll(topChannelItemList);
            topBarSubscribeItemList.addAll(defaultChannelItemList);
        }
        userAdapter = new DragAdapter(SubscribeColumnActivity.this, topBarSubscribeItemList);
        dragGridView.setAdapter(userAdapter);
        dragGridView.setOnItemClickListener(SubscribeColumnActivity.this);
        // SparseArray keeps its keys sorted ascending, so walking from the end adds the classes in
        // descending id order. Each class adds a title, a grid and a divider, in that order.
        for (int i = otherGridColumnList.size()-1; i >=0; i--) {
            int columnClassId = otherGridColumnList.keyAt(i);
            ArrayList<SubscribeItem> subscribeItemArrayList = otherGridColumnList.get(columnClassId);
            String columnClassName = classIdNameMap.get(columnClassId);
            mLinearMain.addView(createSubscribeClassTv(columnClassName));
            // The tag "otherGridView_" plus the class id is what onItemClick parses back to find
            // the class.
            OtherGridView otherGridView = createOtherGridView("otherGridView_" + columnClassId);
            OtherAdapter otherAdapter = new OtherAdapter(SubscribeColumnActivity.this, subscribeItemArrayList);
            otherGridView.setAdapter(otherAdapter);
            otherGridView.setOnItemClickListener(SubscribeColumnActivity.this);
            // Both arrays are keyed by class id so a click can reach the grid and the adapter of a
            // class.
            otherGridViewList.put(columnClassId,otherGridView);
            otherAdapterList.put(columnClassId,otherAdapter);
            mLinearMain.addView(otherGridView);
            mLinearMain.addView(createSubscribeClassLine());
        }
    }

    //创建订阅分类的文字
    private TextView createSubscribeClassTv(String columnClassName) {
        // Margins and text size are given in dp; margins go through FormatObject.DipToPx.
        TextView tv = new TextView(getContext());
        tv.setText(columnClassName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = FormatObject.DipToPx(this,15);
        layoutParams.leftMargin = FormatObject.DipToPx(this,10);
        tv.setLayoutParams(layoutParams);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextColor(Color.parseColor("#ff2e2e2e"));
        return tv;
    }

    //创建订阅Grid列表
    private OtherGridView createOtherGridView(String tag) {
        // Four stretched columns with 15 dp spacing and 15 dp side margins; the tag passed in
        // identifies the grid on click.
        OtherGridView otherGridView = new OtherGridView(SubscribeColumnActivity.this, null);
        otherGridView.setTag(tag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = FormatObject.DipToPx(this,15);
        layoutParams.rightMargin = FormatObject.DipToPx(this,15);
        otherGridView.setLayoutParams(layoutParams);
        otherGridView.setGravity(Gravity.CENTER);
        otherGridView.setHorizontalSpacing(FormatObject.DipToPx(this,15));
        otherGridView.setVerticalSpacing(FormatObject.DipToPx(this,15));
        otherGridView.setSelector(new ColorDrawable(00000));
        otherGridView.setNumColumns(4);
        otherGridView.setVerticalScrollBarEnabled(true);
        otherGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        return otherGridView;
    }

    //创建订阅Grid分类之间的横线
    private View createSubscribeClassLine() {
        // A 0.5 dp high full-width line with 15 dp above and below, separating one class block
        // from the next.
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#ffcdcdcd"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatObject.DipToPx(this,0.5f));
        layoutParams.topMargin = FormatObject.DipToPx(this,15);
        layoutParams.bottomMargin = FormatObject.DipToPx(this,15);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * A parent tagged "userGridView" moves the tapped item down to its class grid. A parent tagged
     * "otherGridView_<id>" moves it up to the top grid. In both cases the item is appended to the
     * target adapter at once. After 50 ms a snapshot flies from the tapped item to the target's
     * last visible child. The source item is only marked here; it is removed when the animation
     * ends.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Ignoring taps during a move keeps at most one item in flight.
        if (isMove) return;
        String tagStr = parent.getTag().toString();
        if (tagStr.equals("userGridView")){
            final ImageView moveImageView = getView(view);
            TextView viewById = (TextView) view.findViewById(R.id.text_item);
            // Only items whose text view is enabled are moved.
            if (viewById.isEnabled()) {
                if (moveImageView != null) {
                    int userSubscribeCount = ((DragAdapter)parent.getAdapter()).getUserSubscribeCount();
                    // Example: with 4 user-subscribed items the tap proceeds and leaves 3; with 3
                    // it stops with a toast.
                    if (userSubscribeCount <= 3){
                        ToastUtil.showShort("除固定栏目以外订阅的频道数不能少于三个");
                        return ;
                    }
                    final int[] initLocation = new int[2];
                    viewById.getLocationInWindow(initLocation);
                    SubscribeItem subscribeItem = ((DragAdapter)parent.getAdapter()).getItem(position);
                    final int classId = subscribeItem.getColumnClassId();
                    // The tap ends with nothing changed when the item's class has no grid.
                    if (classId < -1 || otherAdapterList.get(classId) == null) return;
                    // The class adapter is hidden before the item is appended. It is shown again
                    // either when the animation ends or in the failure path below.
                    otherAdapterList.get(classId).setVisible(false);
                    otherAdapterList.get(classId).addItem(subscribeItem);
                    // The 50 ms delay lets the grid lay out the added item before its position is
                    // read. Any exception here is caught: no animation runs, the added item is
                    // taken back and isMove is cleared.
                    isMove = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // The end point is the window position of the class grid's last
                                // visible child, taken as where the appended item now sits.
                                int lastVisiblePosition = otherGridViewList.get(classId).getLastVisiblePosition();
                                otherGridViewList.get(classId).getChildAt(lastVisiblePosition)
                                        .getLocationInWindow(endLocation);

                                userGridAnim(moveImageView, initLocation, endLocation, classId);
                                // Only marks the position; userAdapter.remove() in the animation
                                // end handler takes it out.
                                userAdapter.setRemove(position);
                            } catch (Exception localException) {
                                // Undoes the append: marks the class adapter's last item, removes
                                // it, shows and refreshes the adapter, then allows taps again.
                                OtherAdapter otherAdapter = otherAdapterList.get(classId);
                                otherAdapter.setRemove(otherAdapter.getCount() - 1);
                                otherAdapter.remove();
                                otherAdapter.setVisible(true);
                                otherAdapter.notifyDataSetChanged();
                                isMove = false;
                            }
                        }
                    }, 50L);
                }
            }
        } else if (tagStr.startsWith("otherGridView_")){
            // Recovers the class id from the tag set in initChannelData, for example
            // "otherGridView_12" gives 12.
            final int classId = Integer.parseInt(tagStr.replace("otherGridView_",""));
            final ImageView moveImageView = getView(view);
            if (moveImageView == null)return;
            TextView viewById = (TextView) view.findViewById(R.id.text_item);
            final int[] initLocation = new int[2];
            viewById.getLocationInWindow(initLocation);
            SubscribeItem subscribeItem = ((OtherAdapter)parent.getAdapter()).getItem(position);
            // Moving up has no count limit, unlike moving down.
            userAdapter.setVisible(false);
            userAdapter.addItem(subscribeItem);
            isMove = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        int[] endLocation = new int[2];//终点的坐标
                        int lastVisiblePosition = dragGridView.getLastVisiblePosition();
                        dragGridView.getChildAt(lastVisiblePosition)
                                .getLocationInWindow(endLocation);
                        otherGridAnim(moveImageView ,initLocation, endLocation, classId);
                        // Marks the item in its class adapter; the animation end handler removes
                        // it.
                        otherAdapterList.get(classId).setRemove(position);
                    } catch (Exception localException) {
                        // Undoes the append to the top grid the same way the downward path does
                        // for a class grid.
                        userAdapter.setRemove(userAdapter.getCount() - 1);
                        userAdapter.remove();
                        userAdapter.setVisible(true);
                        userAdapter.notifyDataSetChanged();
                        isMove = false;
                    }
                }
            }, 50L);
        }
    }

    /**
     * 获取点击的Item的对应View，
     */
    private ImageView getView(View view) {
        // The old cache is destroyed first so the snapshot shows the item's current look. The
        // bitmap is copied while the cache is still on, because disabling the cache releases it.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * 用户订阅栏目向其他栏目移动的动画
     */
    private void userGridAnim(final View moveView, int[] startLocation, int[] endLocation, final int classId) {
        // Puts the snapshot in a fresh overlay on the decor view and slides it for 300 ms.
        // TranslateAnimation deltas are offsets from where getMoveView lays the view out. On end
        // it removes the overlay, shows the class grid with the new item and drops the marked top
        // item.
        int[] initLocation = new int[2];
        moveView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0],
                endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // With fillAfter off the snapshot does not hold at the end point; the end handler removes
        // it anyway.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The snapshot is removed first, then its overlay is detached from the decor view.
                // isMove is cleared last, so the next tap only lands after both adapters are
                // updated.
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
                otherAdapterList.get(classId).setVisible(true);
                otherAdapterList.get(classId).notifyDataSetChanged();
                userAdapter.remove();
                isMove = false;
            }
        });
    }

    /**
     * Adds a new match_parent LinearLayout on top of the window's decor view on every call and
     * returns it; the animation's end removes it again.
     */
    private ViewGroup getMoveViewGroup() {
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(getContext());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * Adds the view to the full-window overlay. It is placed by left and top margins equal to the
     * given window coordinates, since the overlay starts at the window's corner.
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 其他栏目向用户订阅栏目移动的动画
     */
    private void otherGridAnim(final View moveView,int[] startLocation, int[] endLocation,final int classId){
        // Mirror of userGridAnim for an upward move. On end the top grid is shown with the new
        // item and the marked item is removed from its class adapter.
        int[] initLocation = new int[2];
        moveView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0],
                endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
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
                // Runs only after the top adapter is refreshed, so the item leaves the class grid
                // after it has appeared above.
                otherAdapterList.get(classId).remove();
                isMove = false;
            }
        });
    }

    /**
     * Joins the ids of the top grid's items with "|", in top-grid order and skipping fixed
     * columns. Example: top items [1 fixed, 8, 3] give "8|3"; only fixed items give "". On success
     * it posts StringEvent(300) and closes. On error the activity stays open.
     */
    public void submit(){
        int userNums = topBarSubscribeItemList.size();
        String columnIdStr = "";
        for (int i = 0; i < userNums; i++) {
            int columnId = topBarSubscribeItemList.get(i).getColumnId();
            boolean isFind = false;
            for (int j = 0; j < topChannelItemList.size(); j++) {
                if (columnId == topChannelItemList.get(j).getColumnId()){
                    isFind = true;
                    break;
                }
            }
            if (!isFind){
                columnIdStr = columnIdStr + columnId + "|";
            }
        }
        // Strips the trailing "|"; the guard keeps an empty string from being cut.
        if (columnIdStr.length() > 0) {
            columnIdStr = columnIdStr.substring(0,columnIdStr.length()-1);
        }

        ColumnClientData.getInstance().modifyUserSubscribeColumn(this, columnIdStr, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse codeResponse) {
                EventBus.getDefault().post(new StringEvent(300));
                finish();
            }

            @Override
            public void error(ApiException e) {
                // Error code 4112 gets no toast; every other error shows the network message.
                if (e.getCode() != 4112){
                    ToastUtil.showShort("网络错误，请稍后尝试");
                }
            }
        });
    }

    /**
     * Column classes fill the class titles and grids; on success flag 0 is set.
     */
    private void loadColumnClass(){
        ColumnClientData.getInstance().getColumnClass(this, new MasterCallback<ColumnClassResponse>() {
            @Override
            public void success(ColumnClassResponse columnClassResponse) {
                columnClasses = columnClassResponse.getColumnClassList();
                allFinish[0] = true;
                allLoadFinish();
            }

            @Override
            public void error(ApiException e) {
                dismissLoadingDialog();
                ToastUtil.showShort("数据加载失败");
            }
        });
    }

    /**
     * Columns hold every selectable item with its fixed, default and class data; on success flag 1
     * is set.
     */
    private void loadColumnData(){
        ColumnClientData.getInstance().getColumnData(this, new MasterCallback<SubscribeColumnResponse>() {
            @Override
            public void success(SubscribeColumnResponse subscribeColumnResponse) {
                subscribeColumns = subscribeColumnResponse.getSubscribeColumnList();
                allFinish[1] = true;
                allLoadFinish();
            }

            @Override
            public void error(ApiException e) {
                dismissLoadingDialog();
                ToastUtil.showShort("数据加载失败");
            }
        });
    }

    /**
     * The user's subscriptions, requested with the stored account and password. Their order sets
     * the order of the top grid; on success flag 2 is set.
     */
    public void loadUserColumnData(){
        ColumnClientData.getInstance().getUserColumnData(this, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<SubscribeUserColumnResponse>() {
            @Override
            public void success(SubscribeUserColumnResponse subscribeUserColumnResponse) {
                subscribeUserColumns = subscribeUserColumnResponse.getSubscribeUserColumns();
                allFinish[2] = true;
                allLoadFinish();
            }

            @Override
            public void error(ApiException e) {
                // The other requests keep running, but without this flag allLoadFinish never
                // builds the grids.
                dismissLoadingDialog();
                ToastUtil.showShort("数据加载失败");
            }
        });

    }

    /**
     * Builds only when every flag is true. Example: [true, false, true] does nothing, and the last
     * success completes it.
     */
    private void allLoadFinish(){
        boolean isAll = true;
        for (boolean isFinish : allFinish) {
            if (!isFinish){
                isAll = false;
                break;
            }
        }
        if (isAll){
            dismissLoadingDialog();
            initChannelData();
        }
    }
}
