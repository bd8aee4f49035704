/*
 * Renders a list of offline map entries in which a plain city row shows its download status and a
 * province row holds a nested, foldable RecyclerView of its child cities. resolveItemType picks
 * the row layout from whether childCities is empty. convert then either fills the status text and
 * icon, or reuses a child adapter for the nested list. Fold state is kept in expandedCityNames by
 * cityKey so it survives row recycling, and clicks from both levels reach one
 * OnCityItemClickListener. The format strings are filled by ButterKnife in bindToRecyclerView,
 * which has to run before rows bind.
 */
package com.sybetor.electrombile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.bmap.OfflineMapData.OfflineCity;
import com.sybetor.electrombile.util.FileSizeUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineMapCityListAdapter extends BaseMultiTypeExtendQuickAdapter<OfflineCity, BaseViewHolder> {

    /**
     * Filled by ButterKnife from string resources when bindToRecyclerView runs; stays null until
     * then.
     */
    @BindString(R.string.offline_map_layout_map_size_format)
    String format_map_size;
    @BindString(R.string.offline_map_layout_map_download_progress_format)
    String format_map_download_progress;

    /**
     * Receives clicks from top-level city rows and from child rows inside province lists; while
     * null, clicks are ignored.
     */
    private OnCityItemClickListener listener;

    /**
     * Holds cityKey values, not display names, of provinces whose child list is unfolded; convert
     * reads it to restore visibility on recycled rows.
     */
    private final Set<String> expandedCityNames = new HashSet<>();//展开的城市
    /**
     * Adapter positions of city rows in DOWNLOADING state and of province rows whose child list
     * has a downloading city; each bind adds or removes its own position.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();//正在下载的条目position

    public OfflineMapCityListAdapter() {
        super(null);
        // Type 0 is a single city row; type 1 is a province row whose layout carries the nested
        // list and the fold arrow.
        addItemType(0, R.layout.recyclerview_item_offline_map_city);
        addItemType(1, R.layout.recyclerview_item_offline_map_city_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OfflineCity city) {
        final int type = helper.getItemViewType();
        helper.setText(R.id.tv_city_name, city.cityName);
        final TextView view_offline_map_status = helper.getView(R.id.tv_offline_map_status);
        final ImageView iv_offline_map_status = helper.getView(R.id.iv_offline_map_status);
        final ImageView iv_list_fold = helper.getView(R.id.iv_list_fold);
        final RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        // Position at bind time; the click lambda captures it, so it reflects where the row was
        // when last bound.
        final int position = helper.getAdapterPosition();//模型列表顺序

        if (0 == type) {//单个城市
            helper.setText(R.id.tv_city_name, city.cityName);
            //渲染信息
            final DownloadStatus status = city.status;
            //判断状态
            if (DownloadStatus.FINISHED == status) {//下载完成
                // A finished map shows its size converted to megabytes and a delete icon.
                expandedPositions.remove(position);
                double fileSize = FileSizeUtils.convertSize(city.size, "MB");
                view_offline_map_status.setText(String.format(format_map_size, fileSize));
                iv_offline_map_status.setImageResource(R.drawable.ic_delete_forever_red_600_24dp);
            } else {
                // Progress text is the default for every unfinished state; the UNDEFINED branch
                // below overwrites it with the size, since a city never downloaded has no progress
                // to show.
                view_offline_map_status.setText(String.format(format_map_download_progress, city.progress));
                if (DownloadStatus.UNDEFINED == status) {//未下载
                    expandedPositions.remove(position);
                    double fileSize = FileSizeUtils.convertSize(city.size, "MB");
                    view_offline_map_status.setText(String.format(format_map_size, fileSize));
                    iv_offline_map_status.setImageResource(R.drawable.ic_file_download_light_green_800_24dp);
                } else if (DownloadStatus.DOWNLOADING == status) {//正在下载
                    // Only DOWNLOADING gets the pause icon; any other unfinished status falls
                    // through to the play icon below.
                    expandedPositions.add(position);
                    iv_offline_map_status.setImageResource(R.drawable.ic_pause_circle_filled_yellow_900_24dp);
                } else {//下载暂停
                    expandedPositions.remove(position);
                    iv_offline_map_status.setImageResource(R.drawable.ic_play_circle_filled_white_green_600_24dp);
                }
            }
            //绑定事件
            helper.itemView.setOnClickListener(view -> handleCityClick(city, position, view));
        } else {//省份，有子城市列表
            // The fold arrow is made visible only in province rows.
            iv_list_fold.setVisibility(View.VISIBLE);

            //子城市列表
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // A recycled province row already holds its child adapter, so the layout manager, the
            // adapter and the click forwarding are set up only the first time this view binds, and
            // later binds just swap the data. The forwarded position is the index within the
            // province's child list, not a position in this adapter.
            if (adapter == null || !(adapter instanceof OfflineMapCityAdapter)) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
                adapter = new OfflineMapCityAdapter();
                ((OfflineMapCityAdapter) adapter)
                        .setOnCityItemClickListener((city1, position1) -> notifyCityItemClick(city1, position1))
                        .bindToRecyclerView(mRecyclerView);
            }
            List<OfflineCity> citiesItem = city.childCities;
            OfflineMapCityAdapter citiesAdapter = ((OfflineMapCityAdapter) adapter);
            citiesAdapter.setNewData(citiesItem);

            // This is checked after setNewData so that it reflects the children just set.
            if (citiesAdapter.hasDownloading()) {
                expandedPositions.add(position);
            } else {
                expandedPositions.remove(position);
            }

            // Fold state is keyed by cityKey rather than position, so it follows the province when
            // rows move.
            final String cityName = city.cityKey;
            if (expandedCityNames.contains(cityName)) {
                mRecyclerView.setVisibility(View.VISIBLE);
                iv_list_fold.setImageResource(R.drawable.ic_arrow_up);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                iv_list_fold.setImageResource(R.drawable.ic_arrow_down);
            }

            //绑定点击
            helper.itemView.setOnClickListener(view -> toggleCityList(cityName, mRecyclerView, iv_list_fold, view));

        }
    }


    /**
     * Forwards a top-level city click with this adapter's position; the view argument is not used.
     */
    private void handleCityClick(OfflineCity item, int position, View view) {
        if (listener != null) {
            listener.onCityItemClick(item, position);
        }
    }

    /**
     * Forwards a click from a nested city list; the position is the index in that child list.
     */
    private void notifyCityItemClick(final OfflineCity item, final int position) {
        if (listener != null) {
            listener.onCityItemClick(item, position);
        }
    }


    /**
     * Flips the fold state and updates the nested list and the arrow directly on the bound views,
     * without notifying the adapter, so the row is not rebound.
     */
    private void toggleCityList(final String cityName, final RecyclerView mRecyclerView, final ImageView iv_list_fold, final View view) {
        //判断展开收起逻辑
        if (expandedCityNames.contains(cityName)) {//收起
            //更新收起标记容器
            expandedCityNames.remove(cityName);
            mRecyclerView.setVisibility(View.GONE);
            iv_list_fold.setImageResource(R.drawable.ic_arrow_down);
        } else {//展开
            //更新展开标记容器
            expandedCityNames.add(cityName);
            mRecyclerView.setVisibility(View.VISIBLE);
            iv_list_fold.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // super attaches the adapter first, then ButterKnife fills the string fields through the
        // generated binding for this class.
        super.bindToRecyclerView(recyclerView);
        ButterKnife.bind(this, recyclerView);
    }


    /**
     * Replaces cities by cityKey in place. For each incoming city the rows are scanned in order: a
     * top-level match replaces the row and stops the scan. A match among a province's children
     * replaces that child and refreshes the province row, whose rebind pushes the updated children
     * into its nested adapter. For example, a new city whose key matches a child of the province
     * at row 3 leads to children.set(j, city) and notifyItemChanged(3). A city with no match
     * changes nothing.
     */
    public void updateCities(OfflineCity... offlineCities) {
        // A null or empty call returns with no change.
        if (offlineCities == null || offlineCities.length <= 0) return;
        List<OfflineCity> items = getData();
        for (final OfflineCity newCity : offlineCities) {
            // size is read once per incoming city; set never changes the list size.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                final OfflineCity existCity = items.get(i);
                if (TextUtils.equals(newCity.cityKey, existCity.cityKey)) {//city
                    items.set(i, newCity);
                    notifyItemChanged(i);
                    break;
                } else {//子集
                    boolean isChild = false;
                    final List<OfflineCity> children = existCity.childCities;
                    if (children != null && children.size() > 0) {
                        int childSize = children.size();
                        for (int j = 0; j < childSize; j++) {
                            final OfflineCity childCity = children.get(j);
                            if (TextUtils.equals(newCity.cityKey, childCity.cityKey)) {
                                children.set(j, newCity);
                                isChild = true;
                                break;
                            } else {
                                // isChild is reset on each non-matching child, but the loop breaks
                                // on the first match, so it ends true only when a match was found.
                                isChild = false;
                            }
                        }
                    }
                    if (isChild) notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Returns this so that calls can be chained.
     */
    public OfflineMapCityListAdapter setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * 0：单个城市，1：省份（含子城市列表）
     */
    @Override
    protected int resolveItemType(int position, OfflineCity city) {
        // Null or empty childCities gives a single city row (0); any children make it a province
        // row (1).
        List<OfflineCity> children = city.childCities;
        return children == null || children.size() == 0 ? 0 : 1;
    }

    /**
     * Callback for city clicks at both levels of the list.
     */
    public interface OnCityItemClickListener {
        void onCityItemClick(OfflineCity city, int position);
    }

}
