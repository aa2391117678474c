/*
 * Builds the column grid's cells and edits the caller's list in place. Each cell is a plain
 * TextView made in code. getView rebinds its text, its enabled state (disabled means fixed) and
 * its visibility on every call. Visibility comes from isHidden, which subclasses extend; here it
 * blanks only the last cell, and only while the last-cell flag is off.
 */
package com.brisaza.ChangshaInHand.ui.widget.subscribe;

import android.content.Context;
import android.graphics.Color;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;

import java.util.ArrayList;

/**
 * 未订阅栏目格子的适配器，直接修改传入的列表。
 * 栏目飞入时先 setVisible(false) 再 addItem，新加的最后一格在动画结束前不显示；
 * 飞出时先 setRemove 记下位置，动画结束后 remove。
 */
public class OtherAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * The caller's list reference is stored directly, so adds and removes here change that same
     * list.
     */
    protected final ArrayList<SubscribeItem> channelList;
    // 最后一格是否显示
    private boolean isVisible = true;
    // 要移除的位置
    private int removePosition = -1;

    public OtherAdapter(Context context, ArrayList<SubscribeItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        // A null list reads as zero cells.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public SubscribeItem getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items when items
        // move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. Text, enabled state and visibility are all set again
        // below, so nothing from its previous position carries over.
        TextView textItem = convertView instanceof TextView ? (TextView) convertView : createItemView();
        SubscribeItem item = getItem(position);
        textItem.setText(item.getColumnName());
        // 固定栏目不可移动
        textItem.setEnabled(!item.isFixed());
        // INVISIBLE rather than GONE keeps the cell's slot in the grid, so the other cells don't
        // shift while it is blank.
        textItem.setVisibility(isHidden(position) ? View.INVISIBLE : View.VISIBLE);
        return textItem;
    }

    protected boolean isHidden(int position) {
        // Example: with 5 items and the flag off, only position 4 is hidden.
        return !isVisible && position == getCount() - 1;
    }

    private TextView createItemView() {
        TextView textItem = new TextView(context);
        textItem.setId(R.id.text_item);
        textItem.setGravity(Gravity.CENTER);
        textItem.setSingleLine(true);
        textItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The first state set matches disabled (fixed) items and gets the lighter colour. The
        // empty set matches every other state.
        textItem.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#ff999999"), Color.parseColor("#ff333333")}));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#fff5f5f5"));
        background.setCornerRadius(FormatObject.DipToPx(context, 3));
        textItem.setBackground(background);
        // A grid child takes AbsListView.LayoutParams; MATCH_PARENT makes the cell fill its column
        // width.
        textItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatObject.DipToPx(context, 36)));
        return textItem;
    }

    public void addItem(SubscribeItem item) {
        // Appends at the end, which is the slot isHidden blanks while the last-cell flag is off.
        channelList.add(item);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        removePosition = position;
    }

    public void remove() {
        // An out-of-range or unset (-1) position removes nothing, but the mark is still cleared
        // and the grid is refreshed.
        if (removePosition >= 0 && removePosition < channelList.size()) {
            channelList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        // Does not notify the adapter, so the change shows only on the next refresh, such as the
        // one addItem triggers.
        isVisible = visible;
    }
}
