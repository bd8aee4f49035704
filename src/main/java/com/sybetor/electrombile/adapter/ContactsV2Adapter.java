package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.model.bean.ContactEntity;

/**
 * Phone contacts list: one row per contact with its name and number.
 */
public class ContactsV2Adapter extends BaseExtendQuickAdapter<ContactEntity, BaseViewHolder> {

    public ContactsV2Adapter() {
        super(R.layout.recyclerview_item_contact);
    }

    /**
     * Passes the picked contact on to listener; a null listener skips it.
     */
    void notifyItemSelected(@Nullable ItemChildClickListener<ContactEntity> listener, int position, @NonNull ContactEntity entity) {
        if (listener != null) listener.onItemClick(position, entity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        helper.setText(R.id.tv_contact_name, item.name);
        helper.setText(R.id.tv_contact_phone, item.phone);
    }
}
