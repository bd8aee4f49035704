/*
 * Starts riding navigation in one of three third-party map apps. getOptions probes which packages
 * are installed and returns their display names. The caller passes the chosen name back to
 * navigate, which maps it to a package, builds that app's URI scheme with fixed start and end
 * labels, and starts a view intent bound to that package. Both methods rely on the same name
 * constants, so a name must match exactly for navigate to act.
 */
package com.sybetor.electrombile.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 调用手机上已安装的地图APP进行骑行导航（起终点均为GCJ02坐标）
 * </pre>
 */
public class MapNavigationHelper {

    /**
     * The display names are also the keys navigate matches on; any other string makes navigate
     * return without doing anything.
     */
    private static final String BAIDU_MAP = "百度地图";
    private static final String AMAP = "高德地图";
    private static final String TENCENT_MAP = "腾讯地图";

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_MAP_PACKAGE = "com.tencent.map";

    /**
     * Labels the target app shows for the two ends of the route.
     */
    private static final String START_NAME = "我的位置";
    private static final String END_NAME = "车辆位置";

    /**
     * 获取已安装的地图APP名称，顺序为百度、高德、腾讯；都未安装时返回空列表
     */
    public static List<String> getOptions(@NonNull Context context) {
        List<String> options = new ArrayList<>();
        if (isInstalled(context, BAIDU_MAP_PACKAGE)) {
            options.add(BAIDU_MAP);
        }
        if (isInstalled(context, AMAP_PACKAGE)) {
            options.add(AMAP);
        }
        if (isInstalled(context, TENCENT_MAP_PACKAGE)) {
            options.add(TENCENT_MAP);
        }
        return options;
    }

    /**
     * 打开名称为option的地图APP，规划从from到to的骑行路线
     */
    public static void navigate(@NonNull Activity activity, @NonNull String option, @NonNull LatLng from, @NonNull LatLng to) {
        // The calling app's package name goes into the source or referrer parameter that each
        // scheme takes.
        final String source = activity.getPackageName();
        final String uri;
        final String packageName;
        if (BAIDU_MAP.equals(option)) {
            packageName = BAIDU_MAP_PACKAGE;
            // coord_type=gcj02 tells the Baidu app that the coordinates are GCJ02 and not its own
            // bd09 system.
            uri = "baidumap://map/direction?origin=name:" + START_NAME + "|latlng:" + from.latitude + "," + from.longitude
                    + "&destination=name:" + END_NAME + "|latlng:" + to.latitude + "," + to.longitude
                    + "&coord_type=gcj02&mode=riding&src=" + source;
        } else if (AMAP.equals(option)) {
            packageName = AMAP_PACKAGE;
            uri = "amapuri://route/plan/?sourceApplication=" + source
                    + "&slat=" + from.latitude + "&slon=" + from.longitude + "&sname=" + START_NAME
                    + "&dlat=" + to.latitude + "&dlon=" + to.longitude + "&dname=" + END_NAME
                    + "&dev=0&t=3";
        } else if (TENCENT_MAP.equals(option)) {
            packageName = TENCENT_MAP_PACKAGE;
            uri = "qqmap://map/routeplan?type=bike&from=" + START_NAME + "&fromcoord=" + from.latitude + "," + from.longitude
                    + "&to=" + END_NAME + "&tocoord=" + to.latitude + "," + to.longitude + "&referer=" + source;
        } else {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Binding the package stops another app that handles the same scheme from taking the
        // intent. If the app was removed after getOptions ran, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }

    /**
     * A package counts as installed when the package manager can return its info; flags 0 asks for
     * no extra details.
     */
    private static boolean isInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
