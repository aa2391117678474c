/*
 * Hosts the emoji panel: a ViewPager of emoji pages above a horizontal strip with one tab per
 * page. initDatas adds one EmotionComplateFragment of type 1 to fragments, builds one tab per
 * entry, and makes a tab tap mark its tab as selected and jump the pager to the same index. The
 * selected index is persisted through SPUtil under CURRENT_POSITION_FLAG, and the tap handler
 * reads the previous tab from there. bindToContentView has to be called before onCreateView,
 * because onCreateView casts the stored view to EditText and attaches the click manager to it.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.emoji.HorizontalRecyclerviewAdapter;
import com.brisaza.ChangshaInHand.adapter.emoji.NoHorizontalScrollerVPAdapter;
import com.brisaza.ChangshaInHand.bean.ImageModel;
import com.brisaza.ChangshaInHand.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class EmotionMainFragment extends EmotionBaseFragment {

    //保存当前位置的Tag
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private RecyclerView recyclerview_horizontal;
    private ViewPager viewPager;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;

    //当前位置
    private int currentPosition=0;

    //当前编辑框是否已经绑定Emoji点击监听器
    private boolean isBindToBarEditText=true;

    //是否需要隐藏标题栏
    private boolean isHidenBarEditTextAndBtn=false;
    /**
     * Filled by replaceFragment. Its size sets the number of tabs, and its order makes tab index
     * equal page index.
     */
    List<Fragment> fragments=new ArrayList<Fragment>();

    private View contentView;

    public EmotionMainFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.emotion_fragment_main_emotion,container,false);
        //初始化各种对象
        initView(view);
        //设置监听
        initListener();
        //加载数据
        initDatas();
        //设置绑定,所有视图的绑定
        GlobalOnItemClickManagerUtils.getInstance(getActivity()).attachToEditText((EditText)contentView);
        return view;
    }

    /**
     * 需要绑定BarEditText
     * @param contentView
     */
    public void bindToContentView( View contentView) {
        this.contentView=contentView;
    }

    protected void initView(View view) {
        //初始化各种对象
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_emotionview_layout);
        this.recyclerview_horizontal = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
    }

    protected void initListener() {
        //设置监听,这里进行了适配器中设置,这里配空实现
    }

    /**
     * 初始化并加载数据
     */
    protected void initDatas() {
        //默认加载普通Emoji表情
        replaceFragment();

        //加载对应RecyclerView数据
        List<ImageModel> imageModels=new ArrayList<ImageModel>();
        for (int i = 0; i < fragments.size(); i++) {
            ImageModel imageModel=null;
            // The first tab uses the smiley icon and starts selected. Every later tab uses the
            // plus icon and gets its index appended to its label.
            if(i==0){
                imageModel=new ImageModel();
                imageModel.icon=getResources().getDrawable(R.drawable.emotion_ic_emotion);
                imageModel.flag="经典笑脸";
                imageModel.isSelected=true;
                imageModels.add(imageModel);
            }else {
                imageModel=new ImageModel();
                imageModel.icon=getResources().getDrawable(R.drawable.emotion_ic_plus);
                imageModel.flag="其他笑脸"+i;
                imageModel.isSelected=false;
                imageModels.add(imageModel);
            }
        }
        // Resets the stored index to 0, matching the tab marked as selected above, so the first
        // tap clears the right tab.
        currentPosition=0;
        //保存当前选中位置
        SPUtil.put(CURRENT_POSITION_FLAG,currentPosition);
        //加载RecyclerView

        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(),imageModels);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        //默认水平滑动
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        //RecyclerView相对的监听器
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> imageModels) {
                //处理选中状态
                //获取之前选中的位置
                int oldPosition= (int) SPUtil.get(CURRENT_POSITION_FLAG,0);
                //判断位置,并且设置"是否选中"状态
                imageModels.get(oldPosition).isSelected=false;
                currentPosition=position;
                imageModels.get(currentPosition).isSelected=true;
                //保存当前索引
                SPUtil.put(CURRENT_POSITION_FLAG,currentPosition);
                //刷新选中状态变化
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(currentPosition);
                //处理ViewPager联动
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> imageModels) {
            }
        });
    }

    /**
     * 替换Fragment（Emoji表情）
     */
    private void replaceFragment(){
        //Note:工厂模式
        EmotionFragmentFactory.getSingleFactoryInstance();
        //Note:配置使用加载经典Emoji表情
        Bundle bundle=new Bundle();
        // The key has to match what EmotionComplateFragment reads in initView, and 1 selects which
        // emoji map it loads.
        bundle.putInt("EMOTION_MAP_TYPE",1);
        //获取Fragment并添加参数
        EmotionComplateFragment emotionComplateFragment =(EmotionComplateFragment) EmotionComplateFragment.newInstance(EmotionComplateFragment.class,bundle);
        fragments.add(emotionComplateFragment);
        //设置适配器
        NoHorizontalScrollerVPAdapter noHorizontalScrollerVPAdapter=new NoHorizontalScrollerVPAdapter(getChildFragmentManager(), fragments);
        //设置适配器
        this.viewPager.setAdapter(noHorizontalScrollerVPAdapter);
    }
}
