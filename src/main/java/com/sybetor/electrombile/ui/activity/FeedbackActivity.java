/*
 * Collects a feedback text, an optional mobile contact and an optional picture, and submits them
 * through a presenter. Tapping commit hides the keyboard and checks the input. It then packs the
 * trimmed texts and the picture path into a FeedbackBean and hands that to the presenter, which
 * reports back through showSubmitSuccess, showSubmitFailure and closePage. The chosen picture's
 * Uri is kept as the thumbnail view's tag: picking sets it, the clear button resets it, and
 * buildFeedbackBean reads it back.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.FeedbackBean;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.FeedbackContract;
import com.sybetor.electrombile.mvp.presenter.FeedbackPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.util.EditTextUtils;
import com.sybetor.electrombile.util.ImageUtils;
import com.sybetor.electrombile.widget.ScrollEditText;
import com.sybetor.electrombile.wrapper.ImagePicker;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.RegexUtils;
import com.sybetor.library.text.StringUtils;
import com.sybetor.library.toast.ToastUtils;
import com.sybetor.library.utils.AppUtils;
import com.sybetor.library.utils.CollectionUtils;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class FeedbackActivity extends BaseTitleBarActivity implements FeedbackContract.FeedbackView {


    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_content)
    ScrollEditText etContent;
    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.ib_clear)
    ImageButton ibClear;

    private FeedbackContract.Presenter presenter;

    public static void start(@NonNull SettingsActivity activity) {
        ActivityLauncher.create().from(activity).to(FeedbackActivity.class).start();

    }

    /**
     * Checks run in order and stop at the first failure, which gets a toast and focus with the
     * cursor at the end of that field. Content must not be empty. The contact may be empty, but if
     * present it must pass RegexUtils.isMobile, so content "late" with an empty contact is valid
     * without any phone check.
     */
    private boolean validateInput(@NonNull String content, @NonNull String contact) {
        boolean valid;
        if (StringUtils.isEmpty(content)) {
            valid = false;
            showToast(R.string.feed_back_error_by_content_empty);
            etContent.requestFocus();
            etContent.setSelection(etContent.length());
        } else if (StringUtils.isNotEmpty(contact) && !RegexUtils.isMobile(contact)) {
            valid = false;
            showToast(R.string.feed_back_error_by_contact_empty);
            etContact.requestFocus();
            etContact.setSelection(etContact.length());
        } else {
            valid = true;
        }
        return valid;
    }

    @NonNull
    private FeedbackBean buildFeedbackBean() {
        FeedbackBean feedbackBean = new FeedbackBean();
        feedbackBean.contact = etContact.getText().toString().trim();
        feedbackBean.content = etContent.getText().toString().trim();
        // The tag is the Uri from the picker, or null after clearing or when no picture was
        // chosen.
        feedbackBean.picPath = ImageUtils.getPath(this, (Uri) ivThumbnail.getTag());
        return feedbackBean;
    }

    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_feed_back);
        EditTextUtils.setMaxLength(etContent, 150);
        EditTextUtils.setMaxLength(etContact, 11);
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @OnClick(R.id.rl_upload_pic)
    public void onRlUploadPicClicked() {
        // The request code 14 must match the case in onActivityResult, or the picked image is
        // ignored.
        ImagePicker.pick(this, 14);
    }

    @OnClick(R.id.bt_commit)
    public void onBtCommitClicked() {
        String content = etContent.getText().toString().trim();
        String contact = etContact.getText().toString();
        AppUtils.SoftInput.hide(this);
        if (validateInput(content, contact)) {
            FeedbackBean feedbackBean = buildFeedbackBean();
            presenter.submit(feedbackBean);
        }
    }

    @OnClick(R.id.ib_clear)
    public void onIbClearClicked() {
        ibClear.setVisibility(View.GONE);
        // setWillNotDraw(true) stops the thumbnail from drawing, which hides the old picture
        // without removing its drawable. Clearing the tag means buildFeedbackBean passes null to
        // ImageUtils.getPath.
        ivThumbnail.setWillNotDraw(true);
        ivThumbnail.setTag(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code passed to the image picker in onRlUploadPicClicked.
            case 14:
                if (resultCode == RESULT_OK) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    // A cancelled pick or an empty selection leaves the current picture unchanged,
                    // and only the first Uri is used even if several come back.
                    if (CollectionUtils.isNotEmpty(uris)) {
                        Uri uri = uris.get(0);
                        Picasso.with(this).load(uri).fit().into(ivThumbnail);
                        // Undoes the setWillNotDraw(true) from the clear button, so the new image
                        // is drawn.
                        ivThumbnail.setWillNotDraw(false);
                        ivThumbnail.setTag(uris.get(0));
                        ibClear.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard so it does not stay open after the page closes.
        AppUtils.SoftInput.hide(this);
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.show(this, getString(R.string.feed_back_success));
    }

    @Override
    public void closePage() {
        // Closing goes through onBackPressed, so it behaves exactly like the back key.
        onBackPressed();
    }

    @Override
    public void showSubmitFailure(@Nullable String message) {
        showMessage(StringUtils.defaultIfEmpty(message, getString(R.string.feed_back_failure)));
    }

}
