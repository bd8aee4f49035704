/*
 * Binds a list of insurance policies, one row each with the policy name, a status line, an
 * optional status icon and a button. bindItem turns insuranceStatus into a ServiceStatus and lets
 * each status choose the text, the icon and whether the button shows. The two format strings come
 * from UserInsuranceServiceV2Adapter_ViewBinding.
 */
package com.sybetor.electrombile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.library.utils.StringUtils;

/**
 * Description：用户保险服务适配器
 */
public class UserInsuranceServiceV2Adapter extends BaseExtendQuickAdapter<InsurancePolicyEntity, BaseViewHolder> {
    @BindString(R.string.insurance_list_layout_examination_become_effective_format)
    String format_insurance_effective;
    @BindString(R.string.insurance_list_layout_examination_not_passed_format)
    String format_insurance_not_passed;

    public UserInsuranceServiceV2Adapter() {
        super(R.layout.recyclerview_item_user_insurance_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsurancePolicyEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, InsurancePolicyEntity item) {
        if (item != null) {
            final TextView tvServiceName = (TextView) helper.getView(R.id.tv_service_name);
            final TextView tvServiceStatus = (TextView) helper.getView(R.id.tv_service_status);
            final TextView tvButton = (TextView) helper.getView(R.id.tv_button);
            final ImageView ivServiceStatus = (ImageView) helper.getView(R.id.iv_service_status);

            tvServiceName.setText(item.name);

            // The enum label is written first and stays only for a status that falls to default;
            // every named case replaces it.
            final ServiceStatus status = ServiceStatus.fromOrdinal(item.insuranceStatus);
            tvServiceStatus.setText(status.label);

            switch (status) {
                // Only INACTIVE and UN_APPROVE show the button. UNDEFINED and INACTIVE hide the
                // icon, and the other named cases show the status's own icon.
                case UNDEFINED:

                    tvButton.setVisibility(View.GONE);
                    tvServiceStatus.setText(R.string.insurance_list_layout_not_pay);
                    ivServiceStatus.setVisibility(View.GONE);

                    break;
                case INACTIVE:

                    tvButton.setVisibility(View.VISIBLE);
                    tvServiceStatus.setText(R.string.insurance_list_layout_not_enabled);
                    ivServiceStatus.setVisibility(View.GONE);
                    break;

                case AUDITING:
                    tvButton.setVisibility(View.GONE);
                    ivServiceStatus.setVisibility(View.VISIBLE);
                    ivServiceStatus.setImageResource(status.getIconRes());
                    tvServiceStatus.setText(R.string.insurance_list_layout_examining);
                    break;
                case UN_APPROVE:
                    tvButton.setVisibility(View.VISIBLE);
                    ivServiceStatus.setVisibility(View.VISIBLE);
                    ivServiceStatus.setImageResource(status.getIconRes());
                    tvServiceStatus.setText(R.string.insurance_list_layout_examination_not_passed);
                    tvServiceStatus.setText(R.string.insurance_list_layout_examination_not_passed);
                    // When statusDesc holds a reason, the formatted reason replaces the fixed
                    // not-passed text.
                    if (StringUtils.isNonNull(item.statusDesc)) {
                        tvServiceStatus.setText(String.format(format_insurance_not_passed, item.statusDesc));
                    }
                    break;
                // Upcoming and ensuring policies share one text, with protectionStartDate and
                // protectionEndDate filling the effective format in that order.
                case UPCOMING:
                case ENSURING:
                    tvButton.setVisibility(View.GONE);
                    ivServiceStatus.setVisibility(View.VISIBLE);
                    ivServiceStatus.setImageResource(status.getIconRes());

                    String start = item.protectionStartDate;
                    String end = item.protectionEndDate;
                    tvServiceStatus.setText(String.format(format_insurance_effective, start, end));
                    break;
                // A due policy shows its status icon and the fixed due text, with the button
                // hidden.
                case DUE:
                    tvButton.setVisibility(View.GONE);
                    ivServiceStatus.setVisibility(View.VISIBLE);
                    ivServiceStatus.setImageResource(status.getIconRes());
                    tvServiceStatus.setText(R.string.insurance_list_layout_examination_become_due);
                    break;
                default:
                    break;
            }
        }
    }
}
