/*
 * Screen that shows an account name and, on the copy button, copies that text to the clipboard and
 * opens the app named by PACKAGE_WEIXIN_CHAT at its launcher activity. If that package is not
 * installed it shows a message and leaves the clipboard unchanged.
 */
package com.sybetor.electrombile.mvp.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.router.Router;

public class WeiXinActivity extends BaseNoComponentActivity {
    @BindView(R.id.tv_weixin_account)
    TextView mTvWeixinAccount;

    public static void start(@NonNull Activity from) {
        Router.newInstance().from(from).to(WeiXinActivity.class).launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_weixin;
    }

    @Override
    public void initWidget() {

    }

    @OnClick(R.id.bt_copy)
    public void onViewClicked() {
        if (AppPackageInfo.isPackageExists(this, PACKAGE_WEIXIN_CHAT)) {
            final Intent intent = new Intent();
            // An explicit component, so the intent starts that one activity instead of asking the
            // system to choose.
            final ComponentName cmp = new ComponentName(PACKAGE_WEIXIN_CHAT, "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Needed so that the other app's launcher activity starts in its own task and not
            // inside this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);

            final ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is set before the launch, so the text is ready to paste once the other
            // app opens; the package name serves as the clip's label.
            cm.setPrimaryClip(ClipData.newPlainText(PACKAGE_WEIXIN_CHAT, mTvWeixinAccount.getText()));

            startActivity(intent);
        } else {
            showResMessage(R.string.weixin_layout_unexists_weixin_app);
        }
    }

    private static final String PACKAGE_WEIXIN_CHAT = "com.tencent.mm";
}
