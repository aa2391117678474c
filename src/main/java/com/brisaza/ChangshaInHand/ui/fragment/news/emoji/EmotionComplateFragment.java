/*
 * Shows one kind of emoji as pages of 7-column grids inside a ViewPager, with an indicator that
 * follows the page. The type comes from the EMOTION_MAP_TYPE argument; the names from that type's
 * map are cut into chunks of 20, and each chunk becomes a GridView page. A tap on a grid item goes
 * to a listener from the shared click manager for the same type. initView loads the data and sets
 * the adapter, and initListener then hooks the indicator to page changes.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.emoji.EmotionGridViewAdapter;
import com.brisaza.ChangshaInHand.adapter.emoji.EmotionPagerAdapter;
import com.brisaza.ChangshaInHand.ui.widget.emoji.EmojiIndicatorView;
import com.brisaza.ChangshaInHand.util.EmotionUtils;
import com.brisaza.ChangshaInHand.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class EmotionComplateFragment extends EmotionBaseFragment {

    private EmojiIndicatorView ll_point_group;
    private ViewPager vp_complate_emotion_layout;
    private EmotionPagerAdapter emotionPagerGvAdapter;
    //当前表情类型
    private int emotion_map_type;


    public EmotionComplateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.emotion_fragment_complate_emotion, container, false);
        //初始化各种对象
        initView(view);
        //设置监听
        initListener();
        return view;
    }

    /**
     * args is set in onCreate, so this must run after it. A missing EMOTION_MAP_TYPE key gives 0
     * from getInt.
     */
    protected void initView(View view) {
        //初始化各种对象
        this.vp_complate_emotion_layout = (ViewPager)view.findViewById(R.id.vp_complate_emotion_layout);
        this.ll_point_group = (EmojiIndicatorView) view.findViewById(R.id.ll_point_group);
        //表情类型
        emotion_map_type=args.getInt("EMOTION_MAP_TYPE");
        //加载表情数据
        initEmotion();
    }

    protected void initListener() {
        //设置监听
        this.vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the page the pager shows first. It is updated after each animation, so
            // the next one starts from the page that was last selected.
            int oldPagerPos=0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换指示器
                ll_point_group.playByStartPointToNext(oldPagerPos,position);
                oldPagerPos=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 按页生成表情GridView并设置到ViewPager
     */
    private void initEmotion() {
        //计算GridView宽和高
        int ScreenWidth= ScreenUtil.getScreenWidth(getActivity());
        int spacing=0;
        int itemWidth=(ScreenWidth -spacing*2)/7;
        int itemTotalHeight=0;
        // itemTotalHeight is always 0 at this point, so the height is always three item widths.
        if(itemTotalHeight==0){
            itemTotalHeight=(itemWidth)*3;
        }

        List<GridView> gvList = new ArrayList<>();
        //获取表情数据
        List<String> emotionNames = new ArrayList<>();
        // Names come in the order the map's key set returns them. For example, 45 names give pages
        // of 20, 20 and 5, and the indicator gets 3 dots.
        for (String emojiName : EmotionUtils.getEmojiMap(emotion_map_type).keySet()) {
            emotionNames.add(emojiName);
            //每20个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotionNames.size() == 20) {
                GridView gv = createEmotionGridView(emotionNames, ScreenWidth, spacing,itemWidth,itemTotalHeight);
                gvList.add(gv);
                // 添加完一组表情,重新创建一个表情名字集合
                emotionNames = new ArrayList<>();
            }
        }

        // 检查最后是否有不足20个表情的剩余情况
        if (emotionNames.size() > 0) {
            GridView gv = createEmotionGridView(emotionNames, ScreenWidth, spacing,itemWidth,itemTotalHeight);
            gvList.add(gv);
        }

        //初始化指示器
        ll_point_group.initIndicator(gvList.size());

        // 设置适配器
        emotionPagerGvAdapter = new EmotionPagerAdapter(gvList);
        this.vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);

        // 设置ViewPager的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenWidth, itemTotalHeight);
        vp_complate_emotion_layout.setLayoutParams(params);

    }

    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding,int itemWidth,int gvHeight) {
        // 创建GridView
        GridView gv = new GridView(getActivity());
        // The transparent selector hides the default highlight when a cell is pressed.
        gv.setSelector(android.R.color.transparent);
        // 设置7列
        gv.setNumColumns(7);

        // 设置内边距与间距
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(2 * padding);

        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, gvHeight));

        // 给GridView设置表情图片
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(), emotionNames,itemWidth,emotion_map_type);
        gv.setAdapter(adapter);

        // 给GridView添加OnItemClick的监听器
        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotion_map_type));
        return gv;
    }

}
