/*
 * Shows offline map downloads as a sectioned list: a header for unfinished cities, those cities,
 * then a header for finished ones and those cities. setCityData, setNewData and removeMaps all run
 * the same grouping, refilling the adapter's own data list, and updateMaps uses it whenever a city
 * may change section. convert renders each city's status, its size or progress, and an optional
 * update flag inflated from a ViewStub. Row clicks and update clicks reach an OnMapActionListener,
 * and the text resources arrive through ButterKnife in bindToRecyclerView.
 */
package com.sybetor.electrombile.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.OfflineMapEntry;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.bmap.OfflineMapData.OfflineCity;
import com.sybetor.electrombile.util.FileSizeUtils;
import com.sybetor.electrombile.widget.ViewStubUtils;
import com.sybetor.library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OfflineMapDownloadAdapter extends BaseMultiTypeExtendQuickAdapter<OfflineMapEntry, BaseViewHolder> {

    @BindString(R.string.offline_map_layout_map_size_format)
    String format_map_size;
    @BindString(R.string.offline_map_layout_map_download_progress_format)
    String format_map_download_progress;

    @BindString(R.string.offline_map_layout_offline_map_has_update)
    String desc_map_has_update;
    @BindString(R.string.offline_map_layout_offline_map_updating)
    String desc_map_updating;

    @BindString(R.string.offline_map_layout_map_head_downloading)
    String desc_map_head_downloading;
    @BindString(R.string.offline_map_layout_map_head_finish)
    String desc_map_head_finish;


    /**
     * Set through setOnMapActionListener, which also hooks item clicks; the handlers return early
     * while it is null.
     */
    private OnMapActionListener listener;

    /**
     * Adapter positions of rows currently bound with DOWNLOADING status, added or removed as each
     * city row binds.
     */
    private final Set<Integer> downloadingPositions = new HashSet<>();

    public OfflineMapDownloadAdapter() {
        super(null);
        // Type 0 is a section header row, type 1 a city row.
        addItemType(0, R.layout.recyclerview_item_offline_map_city_head);
        addItemType(1, R.layout.recyclerview_item_offline_map_city);
    }

    @Override
    protected int resolveItemType(int position, OfflineMapEntry item) {
        // isHeader alone decides the type, so header entries never reach the city branch of
        // convert.
        return item.isHeader ? 0 : 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineMapEntry item) {
        final int type = helper.getItemViewType();
        if (type == 0) {//标头
            final TextView view_tv_section_name = helper.getView(R.id.tv_section_name);
            view_tv_section_name.setText(item.header);
        } else {//城市条目
            // Captured by the update-click lambda, so it is the position from the last bind.
            final int position = helper.getAdapterPosition();//模型列表顺序
            // For a non-header entry, t holds the city being shown.
            final OfflineCity city = item.t;
            final TextView tvCityName = helper.getView(R.id.tv_city_name);
            final TextView tvOfflineMapStatus = helper.getView(R.id.tv_offline_map_status);
            final ImageView ivOfflineMapStatus = helper.getView(R.id.iv_offline_map_status);
            //渲染信息
            tvCityName.setText(city.cityName);
            final DownloadStatus status = city.status;
            //判断状态
            if (DownloadStatus.FINISHED == status) {//下载完成
                // A finished map shows its size in megabytes and a delete icon.
                downloadingPositions.remove(position);
                double fileSize = FileSizeUtils.convertSize(city.size, "MB");
                tvOfflineMapStatus.setText(String.format(format_map_size, fileSize));
                ivOfflineMapStatus.setImageResource(R.drawable.ic_delete_forever_red_600_24dp);
            } else {
                // Every unfinished state shows progress; DOWNLOADING gets the pause icon, and any
                // other status, UNDEFINED included, gets the play icon.
                tvOfflineMapStatus.setText(String.format(format_map_download_progress, city.progress));
                if (DownloadStatus.DOWNLOADING == status) {//正在下载
                    downloadingPositions.add(position);
                    ivOfflineMapStatus.setImageResource(R.drawable.ic_pause_circle_filled_yellow_900_24dp);
                } else {//下载暂停
                    downloadingPositions.remove(position);
                    ivOfflineMapStatus.setImageResource(R.drawable.ic_play_circle_filled_white_green_600_24dp);
                }
            }

            // 自身离线包更新标记
            ViewStub view_vs_update_flag = helper.getView(R.id.vs_update_flag);
            if (city.hasUpdate) {//有更新
                // A ViewStub inflates only once, on the first bind that shows an update. The flag
                // text and its click handler are set on every bind, since rows are recycled.
                if (ViewStubUtils.isNotInflated(view_vs_update_flag)) {
                    //实例化桩布局
                    view_vs_update_flag.inflate();
                }
                // tv_offline_map_update exists only after the stub has been inflated, which the
                // check above ensures.
                final TextView view_tv = helper.getView(R.id.tv_offline_map_update);
                view_tv.setText(Html.fromHtml(desc_map_has_update));
                view_tv.setOnClickListener(view -> handleUpdateClick(city, position, view));
                view_tv.setVisibility(View.VISIBLE);
            } else if (ViewStubUtils.isInflated(view_vs_update_flag)) {//无更新
                final TextView view_tv = helper.getView(R.id.tv_offline_map_update);
                view_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the flag as updating and strips its compound drawables before calling the listener;
     * with no listener the view is left unchanged. A later rebind sets the has-update text again
     * while hasUpdate is still true.
     */
    private void handleUpdateClick(OfflineCity city, int position, View view) {
        if (listener == null) return;
        ((TextView) view).setText(Html.fromHtml(desc_map_updating));
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        listener.onMapUpdateClick(city, position);
    }


    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Attaches first, then fills the six string fields; convert and the header builders read
        // them, so this must run before data is shown.
        super.bindToRecyclerView(recyclerView);
        ButterKnife.bind(this, recyclerView);
    }

    /**
     * Groups raw cities: FINISHED ones go under the finished header, and every other status goes
     * under the downloading header, each wrapped in a new entry. For example, input [A
     * DOWNLOADING, B FINISHED, C paused] gives [downloading header, A, C, finished header, B]. An
     * empty section gets no header, so empty input leaves an empty list. Null input changes
     * nothing.
     */
    public void setCityData(List<OfflineCity> data) {
        if (data == null) return;
        List<OfflineMapEntry> downloadingCities = null;
        List<OfflineMapEntry> finishCities = null;
        for (OfflineCity offlineCity : data) {
            if (DownloadStatus.FINISHED == offlineCity.status) {//下载完成
                if (finishCities == null) finishCities = new ArrayList<>();
                finishCities.add(new OfflineMapEntry(offlineCity));
            } else {//下载中，暂停
                if (downloadingCities == null) downloadingCities = new ArrayList<>();
                downloadingCities.add(new OfflineMapEntry(offlineCity));
            }
        }
        // The adapter's own list is cleared and refilled rather than replaced; the grouped entries
        // are already built, so clearing loses nothing.
        List<OfflineMapEntry> finalData = getData();//需要用源数据
        finalData.clear();
        if (CommonUtils.isNonNull(downloadingCities)) {//下载中、暂停数据
            // The header entry carries the section text plus the DOWNLOADING ordinal.
            finalData.add(new OfflineMapEntry(desc_map_head_downloading, DownloadStatus.DOWNLOADING.ordinal()));
            finalData.addAll(downloadingCities);
        }
        if (CommonUtils.isNonNull(finishCities)) {//下载完成
            finalData.add(new OfflineMapEntry(desc_map_head_finish, DownloadStatus.FINISHED.ordinal()));
            finalData.addAll(finishCities);
        }
        // Calls super directly, because finalData is already grouped and the override would only
        // group it again.
        super.setNewData(finalData);
    }

    @Override
    public void setNewData(List<OfflineMapEntry> data) {
        if (data != null) {
            List<OfflineMapEntry> downloadingCities = null;
            List<OfflineMapEntry> finishCities = null;
            // data may be getData() itself, as refreshData passes it, so the cities are copied
            // into new lists before the shared list is cleared below.
            for (OfflineMapEntry offlineMapEntry : data) {
                if (!offlineMapEntry.isHeader) {//不是头
                    OfflineCity offlineCity = offlineMapEntry.t;
                    if (offlineCity != null) {
                        if (DownloadStatus.FINISHED == offlineCity.status) {//下载完成
                            if (finishCities == null) finishCities = new ArrayList<>();
                            finishCities.add(new OfflineMapEntry(offlineCity));
                        } else {//下载中，暂停
                            if (downloadingCities == null) downloadingCities = new ArrayList<>();
                            downloadingCities.add(new OfflineMapEntry(offlineCity));
                        }
                    }
                }
            }
            List<OfflineMapEntry> finalData = getData();//需要用源数据
            finalData.clear();
            if (CommonUtils.isNonNull(downloadingCities)) {//下载中、暂停数据
                finalData.add(new OfflineMapEntry(desc_map_head_downloading, DownloadStatus.DOWNLOADING.ordinal()));
                finalData.addAll(downloadingCities);
            }
            if (CommonUtils.isNonNull(finishCities)) {//下载完成
                finalData.add(new OfflineMapEntry(desc_map_head_finish, DownloadStatus.FINISHED.ordinal()));
                finalData.addAll(finishCities);
            }
            data = finalData;
        }
        // super receives the list that getData() returns, now holding the regrouped entries.
        super.setNewData(data);
    }

    public OfflineMapDownloadAdapter setOnMapActionListener(OnMapActionListener listener) {
        this.listener = listener;
        // Item clicks are routed only once this has been called; header rows are filtered out in
        // handleItemClick.
        setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
        return this;
    }


    /**
     * position counts header rows too, so it is the position in the sectioned list.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        OfflineMapEntry entry = (OfflineMapEntry) adapter.getItem(position);
        if (entry == null) return;
        if (!entry.isHeader) {
            final OfflineCity item = entry.t;
            if (item != null && listener != null) {
                listener.onMapItemClick(item, position);
            }
        }
    }

    /**
     * Replaces entries in place by cityKey. A city becoming FINISHED, leaving FINISHED, or becoming
     * UNDEFINED from another status, may have to change section, so the whole list is regrouped
     * once at the end.
     * Once that flag is set, later matches also skip their single-row notify.
     */
    public void updateMaps(OfflineCity... offlineCities) {
        // A null or empty call returns with no change.
        if (offlineCities == null || offlineCities.length <= 0) return;
        List<OfflineMapEntry> items = getData();
        // For example, a city moving from DOWNLOADING to FINISHED sets this, while a move from
        // DOWNLOADING to paused only notifies its own row.
        boolean needRefreshAll = false;//需要刷新分组项
        for (final OfflineCity newCity : offlineCities) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                OfflineMapEntry entry = items.get(i);
                if (!entry.isHeader) {//不是头
                    final OfflineCity existCity = entry.t;
                    // Header entries are skipped above, so existCity comes from a city row.
                    if (TextUtils.equals(newCity.cityKey, existCity.cityKey)) {//city
                        if (newCity.status == DownloadStatus.FINISHED
                                || existCity.status == DownloadStatus.FINISHED
                                || (newCity.status == DownloadStatus.UNDEFINED
                                && newCity.status != existCity.status)) {//下载完成或者下载停止删除
                            //更新在已下载
                            needRefreshAll = true;
                        }
                        //更新在原列表的位置
                        entry.t = newCity;
                        // entry is the same object already in the list; only its city is swapped
                        // in place.
                        items.set(i, entry);
                        if (!needRefreshAll) {
                            notifyItemChanged(i);
                        }
                        // Only the first matching row is updated for each incoming city.
                        break;
                    }
                }
            }
        }
        if (needRefreshAll) {
            // Regroups through setNewData so that moved cities land in the correct section and the
            // headers match.
            refreshData();
        }
    }

    /**
     * For each given city, removes the first entry with the same cityKey, then regroups once so
     * that a section left empty also loses its header. Cities that are not present change nothing.
     */
    public void removeMaps(OfflineCity... offlineCities) {
        if (offlineCities == null || offlineCities.length <= 0) return;
        List<OfflineMapEntry> items = getData();
        boolean needRefresh = false;

        OfflineCity existCity;
        for (final OfflineCity newCity : offlineCities) {
            Iterator<OfflineMapEntry> iterator = items.iterator();
            while (iterator.hasNext()) {
                OfflineMapEntry entry = iterator.next();
                existCity = entry.t;
                // Entries without a city are skipped before the key is compared.
                if (existCity != null && TextUtils.equals(newCity.cityKey, existCity.cityKey)) {//city
                    iterator.remove();
                    needRefresh = true;
                    break;
                }
            }
        }
        if (needRefresh) {
            refreshData();
        }
    }

    /**
     * Feeds the current list back through setNewData, which rebuilds the sections in place.
     */
    private void refreshData() {
        this.setNewData(getData());
    }

    /**
     * Item对触发的操作监听器
     */
    public interface OnMapActionListener {
        /**
         * position is in the sectioned list, header rows included.
         */
        void onMapItemClick(OfflineCity item, int position);

        /**
         * position is the row's adapter position from its last bind.
         */
        void onMapUpdateClick(OfflineCity item, int position);
    }
}
