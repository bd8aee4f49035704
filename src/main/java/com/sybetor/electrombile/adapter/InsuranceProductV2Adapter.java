/*
 * Shows product groups in alternating left and right layouts, chosen by whether the row position
 * is even or odd. Each row gets the group's name, remark and price. Its background image is loaded
 * from the network only when the URL passes RegexUtils.isURL, and is cleared otherwise.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.library.utils.RegexUtils;

/**
 * <p>API-保险产品列表</p>
 *
 */
public class InsuranceProductV2Adapter extends BaseMultiTypeExtendQuickAdapter<ProductGroupEntity, BaseViewHolder> {


    public InsuranceProductV2Adapter() {
        // No default layout; both row layouts are registered by type below.
        super(null);
        addItemType(0, R.layout.recyclerview_item_insurance_product_left);
        addItemType(1, R.layout.recyclerview_item_insurance_product_right);
    }

    @Override
    protected int resolveItemType(int position, @NonNull ProductGroupEntity aBoolean) {
        // Positions 0, 2, 4 use the left layout (0); positions 1, 3, 5 use the right layout (1).
        return position % 2 == 0 ? 0 : 1;
    }


    protected void bindProductGroup(BaseViewHolder holder, ProductGroupEntity groupEntity) {
        if (groupEntity == null) {
            return;
        }

        holder.setText(R.id.tv_service_name, groupEntity.name);
        holder.setText(R.id.tv_service_remark, groupEntity.remark);
        // The price is shown through String.valueOf, with no currency or rounding.
        holder.setText(R.id.tv_service_price, String.valueOf(groupEntity.price));
        ImageView ivServiceBg = holder.getView(R.id.iv_service_bg);
        if (RegexUtils.isURL(groupEntity.backgroundPhotoUrl)) {
            //加载远程图片
            ImageLoader.loadRemoteImage(groupEntity.backgroundPhotoUrl, ivServiceBg, R.mipmap.ic_launcher);
        } else {
            // Clearing stops a recycled row from keeping the previous group's background.
            ivServiceBg.setImageDrawable(null);
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, @NonNull ProductGroupEntity aBoolean) {
        this.bindProductGroup(holder, aBoolean);
    }


}
