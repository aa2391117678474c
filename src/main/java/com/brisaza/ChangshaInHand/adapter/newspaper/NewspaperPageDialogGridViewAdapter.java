/*
 * Supplies cells to a SimpleGridView through its adapter interface, one per newspaper page, each
 * labelled with the page name and its number in brackets. Cells are inflated from the layout
 * resource passed in, which must contain a newspaper_page_name text view. Cells are reused through
 * a view holder stored in the view's tag.
 */
package com.brisaza.ChangshaInHand.adapter.newspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.SimpleGridView;

import java.util.ArrayList;

public class NewspaperPageDialogGridViewAdapter implements SimpleGridView.SimpleGridAdapterInterFace {
    private Context _context;
    private int _resource;
    private ArrayList<NewspaperPageBean> newspaperPageBeanArrayList;

    public NewspaperPageDialogGridViewAdapter(Context paramCtx, int paramResource, ArrayList<NewspaperPageBean> newspaperPageBeanArrayList) {
        _context = paramCtx;
        _resource = paramResource;
        this.newspaperPageBeanArrayList = newspaperPageBeanArrayList;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        return LoadData(paramInt, paramView, paramViewGroup);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        if (newspaperPageBeanArrayList == null) {
            return 0;
        } else {
            return newspaperPageBeanArrayList.size();
        }
    }

    /**
     * @return 将布局填充之后 找到view的控件 填充数据
     */
    private View LoadData(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use a cell is inflated and its label height is set to 50 dp converted to pixels
        // for this screen. A reused cell takes its holder back from the tag and skips this lookup
        // and sizing.
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(_resource, null);
            holder = new ViewHolder();
            holder.tvNewspaperPageName = (TextView) convertView.findViewById(R.id.newspaper_page_name);
            holder.tvNewspaperPageName.getLayoutParams().height = FormatObject.DipToPx(_context, 50.0F);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewspaperPageBean newspaperPageBean = newspaperPageBeanArrayList.get(position);
        // For example, name "Front" and number 1 produce "Front(1)".
        holder.tvNewspaperPageName.setText(newspaperPageBean.getNewspaperPageName() + "(" + newspaperPageBean.getNewspaperPageNo() + ")");
        return convertView;
    }

    /**
     * Keeps the label reference so recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView tvNewspaperPageName;
    }
}
