/*
 * Shows insurance policies in a RecyclerView, one row per InsurancePolicyInfo. Each row's status
 * text, status icon and button visibility are chosen from the policy's status enum. The
 * constructor reads two format strings from the Context once. bindItem fills each row from the
 * list and installs a click handler that looks the policy up again when the row is tapped.
 * setPolicies and setListener only replace references, so the caller must notify the adapter
 * before a new list shows.
 */
package com.sybetor.electrombile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.InsurancePolicyInfo;
import com.sybetor.electrombile.enums.InsuranceStatusEnum;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.library.utils.StringUtils;

import java.util.List;

public class ServicePersonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null. getItemCount then reports zero, so no rows are bound.
     */
    private List<InsurancePolicyInfo> policies;
    private ItemClickListener<InsurancePolicyInfo> listener;
    /**
     * Read once in the constructor. becomeEffectiveFormat takes the protection start and end dates
     * in that order, and notPassedFormat takes the status description.
     */
    private String becomeEffectiveFormat;
    private String notPassedFormat;

    public ServicePersonalAdapter(@NonNull Context context, @Nullable List<InsurancePolicyInfo> policies) {
        this(context, policies, null);
    }

    public ServicePersonalAdapter(@NonNull Context context, @Nullable List<InsurancePolicyInfo> policies,
                                  @Nullable ItemClickListener<InsurancePolicyInfo> listener) {
        this.policies = policies;
        this.listener = listener;
        becomeEffectiveFormat = context.getString(R.string.insurance_list_layout_examination_become_effective_format);
        notPassedFormat = context.getString(R.string.insurance_list_layout_examination_not_passed_format);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns this adapter's ViewHolder for every
        // viewType.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return policies == null ? 0 : policies.size();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_service_personal, parent, false));
    }

    public void bindItem(final ViewHolder holder, int position) {
        final InsurancePolicyInfo info = policies.get(position);
        // A null entry returns early, so a recycled row keeps the text, visibility and click
        // handler it showed before.
        if (info == null) {
            return;
        }
        holder.tvServiceName.setText(info.name);
        InsuranceStatusEnum insuranceStatusEnum = info.getInsuranceStatusEnum();
        // The enum's name is only a fallback text. Every listed case below overwrites it, so it
        // stays only when the default case is taken.
        holder.tvServiceStatus.setText(insuranceStatusEnum.name());
        // Each case sets button and icon visibility explicitly because rows are recycled. A
        // visibility left unset would carry over from the policy the row showed last.
        switch (insuranceStatusEnum) {
            case 未激活:
                holder.tvButton.setVisibility(View.VISIBLE);
                holder.tvServiceStatus.setText(R.string.insurance_list_layout_not_enabled);
                holder.ivServiceStatus.setVisibility(View.GONE);
                break;
            case 待缴费:
                holder.tvButton.setVisibility(View.GONE);
                holder.tvServiceStatus.setText(R.string.insurance_list_layout_not_pay);
                holder.ivServiceStatus.setVisibility(View.GONE);
                break;
            case 保障中:
            case 即将到期:
                holder.tvButton.setVisibility(View.GONE);
                holder.ivServiceStatus.setVisibility(View.VISIBLE);
                holder.ivServiceStatus.setImageResource(insuranceStatusEnum.getIconRes());
                // Both covered states show the coverage window, with protectionStartDate and
                // protectionEndDate filled into becomeEffectiveFormat in that order.
                holder.tvServiceStatus.setText(String.format(becomeEffectiveFormat, info.protectionStartDate, info.protectionEndDate));
                break;
            case 已到期:
                holder.tvButton.setVisibility(View.GONE);
                holder.ivServiceStatus.setVisibility(View.VISIBLE);
                holder.ivServiceStatus.setImageResource(insuranceStatusEnum.getIconRes());
                holder.tvServiceStatus.setText(R.string.insurance_list_layout_examination_become_due);
                break;
            case 审核中:
                holder.tvButton.setVisibility(View.GONE);
                holder.ivServiceStatus.setVisibility(View.VISIBLE);
                holder.ivServiceStatus.setImageResource(insuranceStatusEnum.getIconRes());
                holder.tvServiceStatus.setText(R.string.insurance_list_layout_examining);
                break;
            case 审核未通过:
                holder.tvButton.setVisibility(View.VISIBLE);
                holder.ivServiceStatus.setVisibility(View.VISIBLE);
                holder.ivServiceStatus.setImageResource(insuranceStatusEnum.getIconRes());
                holder.tvServiceStatus.setText(R.string.insurance_list_layout_examination_not_passed);
                holder.tvServiceStatus.setText(R.string.insurance_list_layout_examination_not_passed);
                // A non-empty statusDesc replaces the generic rejected text with the reason,
                // formatted through notPassedFormat.
                if (StringUtils.isNotEmpty(info.statusDesc)) {
                    holder.tvServiceStatus.setText(String.format(notPassedFormat, info.statusDesc));
                }
                break;
            default:
                break;
        }

        // A new handler is set on every bind so that it refers to this holder. The policy is read
        // from the click-time position, not the bind-time one, because the row may have moved
        // since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row is no longer tied to an adapter item, for example
                    // after removal while a layout is pending, so the click is dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    InsurancePolicyInfo info = policies.get(adapterPosition);
                    listener.onItemClick(adapterPosition, info);
                }
            }

        });

    }

    public void setListener(@Nullable ItemClickListener<InsurancePolicyInfo> listener) {
        this.listener = listener;
    }

    public void setPolicies(@Nullable List<InsurancePolicyInfo> policies) {
        this.policies = policies;
    }

    /**
     * Holds the row's four views. The fields are package-private so that the binding class in this
     * package can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_service_status)
        TextView tvServiceStatus;
        @BindView(R.id.tv_button)
        TextView tvButton;
        @BindView(R.id.iv_service_status)
        ImageView ivServiceStatus;

        ViewHolder(View view) {
            super(view);
            // Adjusts the inflated view's sizes through AutoUtils before the fields are bound.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }

    }

}
