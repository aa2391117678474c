/*
 * Builds each bar cell in code as a fixed-width ImageView, binds it from one ImageModel, and
 * routes taps and long presses to one optional listener along with the whole list. Selection is
 * read from each model's isSelected at bind time and never changed here, so the highlight moves
 * only when the models are updated and the items are rebound.
 */
package com.brisaza.ChangshaInHand.adapter.emoji;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.bean.ImageModel;

import java.util.List;

/**
 * 表情面板底部的表情类型栏：每项显示类型图标，选中项加灰底
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {

    private static final int COLOR_SELECTED = Color.parseColor("#ffe5e5e5");

    private final Context context;
    private final List<ImageModel> datas;
    /**
     * Optional. While it is null, taps do nothing but long presses are still consumed.
     */
    private OnClickItemListener onClickItemListener;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Sizes are given in dp and converted for this context: 8 dp of padding on every side, and
        // a cell 60 dp wide that fills the bar's height.
        int padding = FormatObject.DipToPx(context, 8);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(FormatObject.DipToPx(context, 60),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageModel model = datas.get(position);
        holder.imgIcon.setImageDrawable(model.icon);
        // The model's flag also serves as the accessibility label.
        holder.imgIcon.setContentDescription(model.flag);
        holder.imgIcon.setBackgroundColor(model.isSelected ? COLOR_SELECTED : Color.TRANSPARENT);
        // Listeners are set again on every bind, replacing those left from the holder's previous
        // position.
        holder.imgIcon.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after items move. It is RecyclerView.NO_POSITION when the holder has no
                // current position.
                onClickItemListener.onItemClick(v, holder.getAdapterPosition(), datas);
            }
        });
        holder.imgIcon.setOnLongClickListener(v -> {
            if (onClickItemListener != null) {
                onClickItemListener.onItemLongClick(v, holder.getAdapterPosition(), datas);
            }
            // Returning true consumes the long press even with no listener, so no ordinary click
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgIcon;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imgIcon = itemView;
        }
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }
}
