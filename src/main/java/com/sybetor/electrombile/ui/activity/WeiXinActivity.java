/*
 * Shows an account name and, on a button press, copies it to the clipboard and opens the app with
 * package com.tencent.mm. The screen has no presenter, so getBaseView returns null.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.common.AppUtils;
import com.sybetor.library.router.ActivityLauncher;

/**
 * 类功能描述：公众号
 * <br/>
 */

public class WeiXinActivity extends BaseTitleBarActivity {
    @BindView(R.id.tv_weixin_account)
    TextView tvWeixinAccount;

    /**
     * Started through ActivityLauncher with no extras.
     */
    public static void openWeiXin(@NonNull Activity activity) {
        ActivityLauncher.create().from(activity).to(WeiXinActivity.class).launch();
    }

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixin;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_weixin);
    }

    @OnClick(R.id.bt_copy)
    public void onViewClicked() {
        // Without that package installed, only a toast is shown and the clipboard is left
        // unchanged.
        if (AppUtils.PackageUtils.isAppInstalled(this, "com.tencent.mm")) {
            Intent intent = new Intent();
            // Targets that package's launcher activity directly, and FLAG_ACTIVITY_NEW_TASK opens
            // it in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is copied before startActivity, so it is already on the clipboard when the
            // other app opens; the package name serves only as the clip label.
            cmb.setPrimaryClip(ClipData.newPlainText("com.tencent.mm", tvWeixinAccount.getText()));
            startActivity(intent);
        } else {
            showToast(R.string.weixin_layout_unexists_weixin_app);
        }
    }
}
