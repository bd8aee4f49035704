/*
 * Shows a user's insurance and service policies in a list with two row layouts: a preview row
 * (item type 0) and a navigation row that carries an action button (item type 1). resolveItemType
 * picks the layout for each policy from its status, platformType, type and, for expired policies,
 * how close the end date is. bindPolicyItem then fills the row according to the holder's view type
 * and the status. Taps on the navigation button go through onNavigationClick to the listener set
 * with setOnNavigationClickListener. The three resource strings below are filled by
 * InsurancePolicyAdapter_ViewBinding and must be set before any row is bound, because
 * String.format needs a non-null format.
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
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InsurancePolicyAdapter extends BaseMultiTypeExtendQuickAdapter<InsurancePolicyEntity, BaseViewHolder> {

    /**
     * Receives the policy of the row whose navigation button was tapped.
     */
    public interface OnNavigationClickListener {
        void onInsuranceNavigationClick(InsurancePolicyEntity insurance);
    }

    /**
     * Takes the status description of a rejected policy as its only argument.
     */
    @BindString(R.string.insurance_list_layout_recyclerview_examination_not_passed_format)
    String format_insurance_not_passed;
    /**
     * Takes the protection start date and then the end date as its two arguments.
     */
    @BindString(R.string.insurance_list_layout_recyclerview_examination_become_effective_format)
    String format_insurance_effective;
    /**
     * Stands in for whichever protection date is null.
     */
    @BindString(R.string.insurance_list_layout_recyclerview_insurance_date_unknown)
    String desc_insurance_date_unknown;
    /**
     * Stays null until setOnNavigationClickListener is called; until then, button taps do nothing.
     */
    private OnNavigationClickListener navigationListener;


    /**
     * Only keys 0 and 1 are registered, and every branch of resolveItemType returns one of them.
     */
    public InsurancePolicyAdapter() {
        super(null);
        //预览
        addItemType(0, R.layout.recyclerview_item_user_insurance_service_preview);
        //跳转
        addItemType(1, R.layout.recyclerview_item_user_insurance_service_navigation);
    }

    /**
     * AUDITING and ENSURING map to preview, and INACTIVE and UN_APPROVE map to navigation.
     * UPCOMING maps to preview only when platformType is 2. DUE is decided in the nested branches
     * below. Any other status falls through to navigation.
     */
    @Override
    protected int resolveItemType(int position, InsurancePolicyEntity item) {
        // insuranceStatus is an ordinal and is turned into a ServiceStatus, which is also what
        // bindPolicyItem switches on.
        final ServiceStatus status = ServiceStatus.fromOrdinal(item.insuranceStatus);
        //审核中预览
        if (ServiceStatus.AUDITING == status
                || //保障中预览
                ServiceStatus.ENSURING == status) {
            return 0;
        } else
            //未激活生效导航
            if (ServiceStatus.INACTIVE == status
                    || //审核未通过导航
                    ServiceStatus.UN_APPROVE == status) {
                return 1;

            } else
                //即将保障
                if (ServiceStatus.UPCOMING == status) {
                    return 2 == item.platformType
                            ? 0
                            : 1;
                } else
                    //已到期
                    if (ServiceStatus.DUE == status) {
                        //平台类型为2时预览
                        if (2 == item.platformType) {
                            return 0;
                        } else {
                            //保险类型导航
                            if (2 == item.type) {
                                return 1;
                            } else {
                                //现在距离过期时间是否超过一个月
                                final Date endDate = parseYmd(item.protectionEndDate);
                                if (endDate != null) {
                                    final Date today = new Date();
                                    final int days = DateUtils.getDaysBetween(today, endDate);
                                    return days <= 30 ? 1 : 0;
                                }
                                // A missing or unreadable end date gives the preview row.
                                return 0;
                            }
                        }
                    }
        //其他默认导航
        return 1;
    }

    @Override
    protected void convert(BaseViewHolder holder, InsurancePolicyEntity item) {
        // All binding is done in bindPolicyItem, which subclasses can override.
        bindPolicyItem(holder, item);
    }

    /**
     * 绑定数据
     */
    protected void bindPolicyItem(BaseViewHolder holder, InsurancePolicyEntity data) {
        // A null item leaves the holder's views exactly as they were.
        if (data != null) {
            // The view type is the one resolveItemType chose, so the views looked up in each
            // branch exist in that layout.
            final int type = holder.getItemViewType();
            if (0 == type) {
                final TextView tv_service_name = holder.getView(R.id.tv_service_name);
                final TextView tv_service_status = holder.getView(R.id.tv_service_status);
                final ImageView iv_service_status = holder.getView(R.id.iv_service_status);
                //名称
                tv_service_name.setText(data.name);
                // The status is derived again here, so rows are bound from the same mapping that
                // chose their layout.
                final ServiceStatus status = ServiceStatus.fromOrdinal(data.insuranceStatus);
                //默认状态
                tv_service_status.setText(status.label);
                //解析状态
                switch (status) {
                    // UNDEFINED, INACTIVE and UN_APPROVE keep the default label and leave the
                    // status icon as it is.
                    case UNDEFINED: {
                        break;
                    }
                    case INACTIVE: {
                        break;
                    }
                    case AUDITING: {
                        iv_service_status.setImageResource(R.drawable.stam_auditing);
                        tv_service_status.setText(R.string.insurance_list_layout_recyclerview_examining);
                        break;
                    }
                    case UN_APPROVE: {
                        break;
                    }
                    case UPCOMING:
                    case ENSURING: {
                        iv_service_status.setVisibility(View.VISIBLE);
                        iv_service_status.setImageResource(R.drawable.stam_ensure);
                        // Each missing date is swapped for the unknown-date text on its own. For
                        // example, a null start with an end present fills only the first
                        // placeholder with that text.
                        final String start = data.protectionStartDate != null
                                ? data.protectionStartDate
                                : desc_insurance_date_unknown;
                        final String end = data.protectionEndDate != null
                                ? data.protectionEndDate
                                : desc_insurance_date_unknown;
                        tv_service_status.setText(String.format(format_insurance_effective,
                                start, end));
                        break;
                    }
                    case DUE: {
                        // An expired policy shows the past icon and the expired text instead of
                        // its date range.
                        iv_service_status.setVisibility(View.VISIBLE);
                        iv_service_status.setImageResource(R.drawable.stam_past);
                        tv_service_status.setText(R.string.insurance_list_layout_recyclerview_examination_become_due);
                        break;
                    }
                }
            } else
                if (1 == type) {
                    final TextView tv_service_name = holder.getView(R.id.tv_service_name);
                    final TextView tv_service_status = holder.getView(R.id.tv_service_status);
                    final TextView tv_service_navigation = holder.getView(R.id.tv_service_navigation);
                    //点击
                    tv_service_navigation.setOnClickListener(v -> onNavigationClick(data, v));
                    //名称
                    tv_service_name.setText(data.name);
                    final ServiceStatus status = ServiceStatus.fromOrdinal(data.insuranceStatus);
                    //默认状态
                    tv_service_status.setText(status.label);
                    //解析状态
                    switch (status) {
                        // A policy that was never bought has no button, only the un-purchased
                        // text.
                        case UNDEFINED: {
                            tv_service_navigation.setVisibility(View.GONE);
                            tv_service_status.setText(R.string.insurance_list_layout_recyclerview_button_un_purchase);
                            break;
                        }
                        case INACTIVE: {
                            tv_service_navigation.setVisibility(View.VISIBLE);
                            tv_service_navigation.setText(R.string.insurance_list_layout_recyclerview_button_un_activate);
                            tv_service_status.setText(R.string.insurance_list_layout_recyclerview_not_enabled);
                            break;
                        }
                        case AUDITING: {
                            break;
                        }
                        case UN_APPROVE: {
                            tv_service_navigation.setVisibility(View.VISIBLE);
                            tv_service_navigation.setText(R.string.insurance_list_layout_recyclerview_button_renew_activate);
                            // When statusDesc passes StringUtils.isNonNull, the rejection reason
                            // is put into the message. Otherwise the plain not-passed text is
                            // used.
                            if (StringUtils.isNonNull(data.statusDesc)) {
                                tv_service_status.setText(String.format(format_insurance_not_passed,
                                        data.statusDesc));
                            } else {
                                tv_service_status.setText(R.string.insurance_list_layout_recyclerview_examination_not_passed);
                            }
                            break;
                        }
                        case UPCOMING:
                        case ENSURING: {
                            // The button text depends on type: 2 gets the insurance-renewal text,
                            // and any other value gets the service-renewal text.
                            tv_service_navigation.setVisibility(View.VISIBLE);
                            //保险
                            if (2 == data.type) {
                                tv_service_navigation.setText(R.string.insurance_list_layout_recyclerview_button_insurance_renewal);
                            } else {
                                //服务
                                tv_service_navigation.setText(R.string.insurance_list_layout_recyclerview_button_service_renewal);
                            }
                            // Missing dates are replaced the same way as in the preview row.
                            final String start = data.protectionStartDate != null
                                    ? data.protectionStartDate
                                    : desc_insurance_date_unknown;
                            final String end = data.protectionEndDate != null
                                    ? data.protectionEndDate
                                    : desc_insurance_date_unknown;
                            tv_service_status.setText(String.format(format_insurance_effective,
                                    start, end));
                            break;
                        }
                        case DUE: {
                            // Expired policies keep the renewal button and show the expired text
                            // in place of dates.
                            tv_service_navigation.setVisibility(View.VISIBLE);
                            //保险
                            if (2 == data.type) {
                                tv_service_navigation.setText(R.string.insurance_list_layout_recyclerview_button_insurance_renewal);
                            } else {
                                //服务
                                tv_service_navigation.setText(R.string.insurance_list_layout_recyclerview_button_service_renewal);
                            }
                            tv_service_status.setText(R.string.insurance_list_layout_recyclerview_examination_become_due);
                            break;
                        }
                    }
                }
        }
    }

    /**
     * The policy dates come from the server as "yyyy-MM-dd" text. Returns null for missing or
     * unreadable text.
     */
    private static Date parseYmd(String text) {
        // Null text returns null before parsing is attempted.
        if (text == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of failing. Text after a valid date prefix is ignored. A new
            // formatter is made for each call.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 处理服务导航点击
     */
    private void onNavigationClick(InsurancePolicyEntity item, View v) {
        // Taps are ignored while no listener is set.
        if (navigationListener != null) {
            navigationListener.onInsuranceNavigationClick(item);
        }
    }

    /**
     * Replaces any earlier listener and returns the adapter so calls can be chained.
     */
    public InsurancePolicyAdapter setOnNavigationClickListener(OnNavigationClickListener navigationListener) {
        this.navigationListener = navigationListener;
        return this;
    }


}
