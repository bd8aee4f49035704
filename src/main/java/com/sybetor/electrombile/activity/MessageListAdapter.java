/*
 * List adapter that turns each MessageInfo into a vertical row of three TextViews: the type label,
 * the text and the date (aligned to the end). Rows are built in code, not inflated. A recycled row
 * keeps its views and only has its texts set again, so a row's structure is made only in the null
 * branch.
 */
package com.sybetor.electrombile.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.model.MessageInfo;

import java.util.List;

/**
 * Rows of the v1 message list: the type, the text and when it came.
 */
class MessageListAdapter extends BaseAdapter {

    private final List<MessageInfo> messages;
    private final Context context;

    MessageListAdapter(List<MessageInfo> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        return messages.size();
    }

    @Override
    public MessageInfo getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a single view type, convertView is either null or a row this method built earlier,
        // so the cast holds.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Converts 12dp to pixels. At a density of 2.0 the padding is 24px, and the cast
            // truncates any fraction.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(context));
            }
            ((TextView) row.getChildAt(2)).setGravity(Gravity.END);
        }
        MessageInfo message = getItem(position);
        // The status value is used as an index into the PushMessageType constants. Any value below
        // zero, or equal to or above the constant count, gives an empty label instead of an
        // exception.
        int type = message.getStatus();
        PushMessageType[] types = PushMessageType.values();
        ((TextView) row.getChildAt(0)).setText(type >= 0 && type < types.length ? types[type].label : "");
        ((TextView) row.getChildAt(1)).setText(message.getContent());
        ((TextView) row.getChildAt(2)).setText(message.getDate());
        return row;
    }
}
