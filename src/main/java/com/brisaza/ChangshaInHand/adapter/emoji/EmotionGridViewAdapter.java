/*
 * Fills one page of an emoji grid. Every name in the list becomes a square TextView showing the
 * character whose code point EmotionUtils.getImgByName returns for the map type, and one extra
 * cell at the end holds a delete icon. Cells are built fresh on each getView call and sized by the
 * itemWidth passed in.
 */
package com.brisaza.ChangshaInHand.adapter.emoji;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.EmotionUtils;

import java.util.List;

public class EmotionGridViewAdapter extends BaseAdapter {

    //表情页的数据
    private List<String> emotionNames;
    //表情类型
    private int emotion_map_type;
    //width
    private int itemWidth;
    private Context context;

    public EmotionGridViewAdapter(Context context, List<String> emotions, int itemWidth, int emotion_map_type) {
        this.context = context;
        this.emotionNames = emotions;
        this.itemWidth = itemWidth;
        this.emotion_map_type = emotion_map_type;
    }

    @Override
    public int getCount() {
        // One extra slot holds the delete cell: 20 names give 21 cells, where positions 0 to 19
        // show emoji and position 20 shows the delete icon.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = new View(context);

        //如果到了最后一个位置的话就添加删除按钮
        if (position == getCount() - 1) {
            ImageView iv = new ImageView(context);
            LinearLayout ll = new LinearLayout(context);
            // The square wrapper keeps the delete cell the same size as the emoji cells. The icon
            // inside is itemWidth wide and as tall as FormatObject.DipToPx(context, 20) returns,
            // and the wrapper's gravity centres it.
            ll.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            ll.setGravity(Gravity.CENTER);
            AbsListView.LayoutParams rl
                    = new AbsListView.LayoutParams(itemWidth, FormatObject.DipToPx(context, 20));
            iv.setImageResource(R.drawable.emotion_delete);
            iv.setLayoutParams(rl);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ll.addView(iv);
            return ll;
        } else {//往表情横线上添加表情
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatObject.GetDimension(context, R.dimen.dp_20));
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            String emotionName = emotionNames.get(position);
            //toChars将Unicode码点转为对应的字符
            tv.setText(String.valueOf(Character.toChars(EmotionUtils.getImgByName(emotion_map_type, emotionName))));
            return tv;
        }
    }

}
