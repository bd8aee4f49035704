/*
 * Shows product groups in two row layouts that alternate down the list, with left at type 0 and
 * right at type 1. Each row gets the group's name, remark and price as text, plus a background
 * image when the URL is valid.
 */
package com.sybetor.electrombile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.ProductGroupEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.library.utils.RegexUtils;

public class InsuranceProductAdapter extends BaseMultiTypeExtendQuickAdapter<ProductGroupEntity, BaseViewHolder> {

    public InsuranceProductAdapter() {
        super(null);
        addItemType(0, R.layout.recyclerview_item_insurance_product_left);
        addItemType(1, R.layout.recyclerview_item_insurance_product_right);
    }

    @Override
    protected int resolveItemType(int position, ProductGroupEntity item) {
        // Even positions (0, 2, 4) use the left layout and odd positions use the right one.
        return position % 2 == 0 ? 0 : 1;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductGroupEntity item) {
        bindProductItem(helper, item);
    }

    protected void bindProductItem(BaseViewHolder holder, ProductGroupEntity data) {
        if (data != null) {
            final ImageView iv_service_bg = holder.getView(R.id.iv_service_bg);
            holder.setText(R.id.tv_service_name, data.name);
            holder.setText(R.id.tv_service_remark, data.remark);
            holder.setText(R.id.tv_service_price, String.valueOf(data.price));
            // When RegexUtils.isURL accepts the URL, the image is loaded remotely with ic_launcher
            // as the placeholder. Otherwise the image is cleared so a recycled row does not keep
            // another product's picture.
            if (RegexUtils.isURL(data.backgroundPhotoUrl)) {
                ImageLoader.loadRemoteImage(data.backgroundPhotoUrl, iv_service_bg, R.mipmap.ic_launcher);
            }else{
                iv_service_bg.setImageDrawable(null);
            }
        }
    }

}
