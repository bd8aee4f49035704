package com.sybetor.electrombile.adapter.checksubject;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetor.electrombile.R;

import java.util.List;

/**
 * The check subjects grid: a checked subject shows its blue icon, the others their white one.
 */
public class CheckSubjectAdapter extends RecyclerView.Adapter<CheckSubjectAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    private final LayoutInflater inflater;
    private final List<CheckSubjectItem> items;

    public CheckSubjectAdapter(Context context, List<CheckSubjectItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recyclerview_item_check_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckSubjectItem item = items.get(position);
        holder.icon.setImageResource(item.isChecked() ? item.iconBlue : item.iconWhite);
        holder.title.setText(item.desc == null ? item.title : item.title + "\n" + item.desc);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
