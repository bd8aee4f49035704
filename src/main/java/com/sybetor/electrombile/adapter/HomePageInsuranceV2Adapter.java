/*
 * Binds insurance policy entries into list rows showing the policy name and a status description.
 * The status number is turned into a ServiceStatus, which picks the description text and color.
 * For upcoming policies it counts the days from now to the protection end date and fills a format
 * string with them, falling back to the entity's message when the date is missing or cannot be
 * parsed. The two colors and the format string are fields assigned by
 * HomePageInsuranceV2Adapter_ViewBinding, not by this class.
 */
package com.sybetor.electrombile.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.library.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>首页-保险列表</p>
 *
 */
public class HomePageInsuranceV2Adapter extends BaseExtendQuickAdapter<InsurancePolicyEntity, BaseViewHolder> {
    /**
     * Package-private so the binding class can assign it.
     */
    @BindColor(R.color.color_999999) @ColorInt
    int color_999999;
    @BindColor(R.color.color_fb5656) @ColorInt
    int color_fb5656;

    @BindString(R.string.homepage_v2_layout_insurance_upcoming_format) String format_insurance_upcoming;

    public HomePageInsuranceV2Adapter() {
        // Defaults to a maximum of two items.
        this(2);
    }

    public HomePageInsuranceV2Adapter(int maxSize) {
        super(R.layout.recyclerview_item_homepage_insurance);
        // Negative sizes are rejected; zero passes through to setMaxSize.
        if (maxSize < 0) {
            throw new IllegalArgumentException("max size must >= 0");
        }
        setMaxSize(maxSize);
    }

    @SuppressLint("SimpleDateFormat")
    protected void bindInsuranceItem(BaseViewHolder holder, InsurancePolicyEntity item) {
        if (item != null) {
            holder.setText(R.id.tv_insurance_name, item.name);
            ServiceStatus serviceStatus = ServiceStatus.fromOrdinal(item.insuranceStatus);
            TextView tvInsuranceDesc = holder.getView(R.id.tv_insurance_desc);
            switch (serviceStatus) {
                case UNDEFINED:
                    // Clears the text but leaves the color from any earlier bind.
                    tvInsuranceDesc.setText("");
                    break;
                case UPCOMING:
                    tvInsuranceDesc.setTextColor(color_fb5656);
                    try {
                        String protectionEndDate = item.protectionEndDate;
                        if (protectionEndDate == null) {
                            // A null date is thrown as ParseException so it takes the same message
                            // fallback as a malformed one.
                            throw new ParseException("protectionEndDate is null", 0);
                        }
                        // Expects a four-digit year, month and day separated by hyphens; other
                        // forms throw ParseException.
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Date threshold = fmt.parse(protectionEndDate);

                        // The day count from DateUtils is the only argument given to the format
                        // string.
                        int days = DateUtils.getDaysBetween(new Date(), threshold);
                        tvInsuranceDesc.setText(String.format(format_insurance_upcoming, days));
                    } catch (ParseException e) {
                        tvInsuranceDesc.setText(item.message);
                        e.printStackTrace();
                    }
                    break;
                case INACTIVE:
                case AUDITING:
                case ENSURING:
                case DUE:
                case UN_APPROVE:
                    // These statuses share the grey color and show the status's own label.
                    tvInsuranceDesc.setTextColor(color_999999);
                    tvInsuranceDesc.setText(serviceStatus.label);
                    break;
                // Any other status leaves the description view as it was.
                default:
                    break;
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, @NonNull InsurancePolicyEntity insurancePolicyEntity) {
        this.bindInsuranceItem(holder, insurancePolicyEntity);
    }


}
