/*
 * Fallback row for liked items whose object type the adapter does not accept: it inflates an empty
 * layout and binds nothing to it.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.brisaza.ChangshaInHand.R;

public class AgreeEmptyProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, AgreeBean agreeBean) {
        
    }

    @Override
    public int getItemViewType() {
        // Must stay -1, the value UserAgreeAdapter.getItemType returns for rejected types.
        return -1 ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty ;
    }
}
