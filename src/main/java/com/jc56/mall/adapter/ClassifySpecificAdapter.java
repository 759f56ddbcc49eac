/*
 * Binds each second-level category's name and its image, which is loaded from the fixed host
 * prefix and the category picture path.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.bean.home.SecondaryClassifyBean;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class ClassifySpecificAdapter extends HelperRecyclerViewAdapter<SecondaryClassifyBean> {

    public ClassifySpecificAdapter(List<SecondaryClassifyBean> list, Context context) {
        super(list, context, R.layout.adapter_item_classify_specific);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, SecondaryClassifyBean item) {
        holder.setText(R.id.item_classify_2_category_name, item.getsName());
        ImageView categoryImg = holder.getView(R.id.item_classify_2_category_img);
        ImageUtils.loadImage(mContext, "http://mall.example:8888/" + item.getsPic(), categoryImg, true);
    }

    /**
     * Always reports one header slot to the base adapter, whatever the list holds.
     */
    @Override
    public int getHeadSize() {
        return 1;
    }
}
