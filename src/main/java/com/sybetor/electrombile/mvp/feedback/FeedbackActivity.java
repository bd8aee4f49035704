/*
 * Collects feedback text and pictures, then hands both to the presenter for submission. Each text
 * edit updates a length counter, enforces a 300-character cap and recolours the commit button. The
 * picture strip is filled by a gallery request tagged 14, whose result comes back through
 * onActivityResult. The presenter comes from the component that getContract builds, and it calls
 * back into the view methods to show errors or success, close the page, or toggle the draft
 * marker. The keyboard listener calls scrollContent so the form moves when the soft keyboard opens
 * or closes.
 */
package com.sybetor.electrombile.mvp.feedback;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.FeedbackPicturePickerV2Adapter;
import com.sybetor.electrombile.bean.FeedbackInfo;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.widget.ScrollEditText;
import com.sybetor.electrombile.widget.ViewStubUtils;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.ToastUtils;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements
        FeedbackPicturePickerV2Adapter.PictureActionListener, FeedbackContract.FeedbackView {

    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.et_content)
    ScrollEditText mEtContent;
    @BindView(R.id.et_content_indicator)
    TextView mEtContentIndicator;
    @BindView(R.id.tv_pic_title)
    TextView mTvPicTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    @BindView(R.id.vs_feedback_reply_status)
    ViewStub mVsFeedbackReplyStatus;

    /**
     * Filled with two integers: the current text length and the fixed limit 300.
     */
    @BindString(R.string.feedback_layout_input_content_length_format)
    String format_input_content_length;
    /**
     * Filled with the single value 300 when the input grows past the limit.
     */
    @BindString(R.string.feedback_layout_input_content_length_overstep_format)
    String format_input_content_overstep_length;

    /**
     * Stays null until setHasDraft(true) first inflates the stub, and is reused after that because
     * a stub can inflate only once.
     */
    private View replyStatusView;
    /**
     * Created in initPictureList, then read on commit, on photo events and when gallery results
     * arrive.
     */
    private FeedbackPicturePickerV2Adapter pictureAdapter;

    /**
     * The only entry point takes a settings screen as the launching activity.
     */
    public static void start(@NonNull SettingsActivity activity) {
        Router.newInstance()
                .from(activity)
                .to(FeedbackActivity.class)
                .launch();
    }

    /**
     * Called from the keyboard listener. When the keyboard shows, the form scrolls down by the
     * keyboard height; for example, a 700px keyboard scrolls to y=700. When it hides, the form
     * returns to the top.
     */
    void scrollContent(boolean visible, int height) {
        if (visible) {
            mScrollView.smoothScrollTo(0, height);
        } else {
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    /**
     * Builds a new component on each call, with a module wrapped around this activity, and that
     * component later supplies the presenter.
     */
    protected FeedbackContract.FeedbackComponent hasPresenter() {
        return FeedbackComponent.builder()
                .module(new FeedbackContract.FeedbackModule(this)).build();
    }

    @Override
    protected OnKeyboardListener getKeyboardListener() {
        return FeedbackKeyboardListener.create(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_feedback_v2;
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initContentInput();
        initPictureList();
    }

    private void initTitleBar() {
        // The title bar belongs to the base class and may be absent, so the right-button listener
        // is attached only when the bar exists.
        if (mTitleBar != null) {
            mTitleBar.setOnRightClickListener(FeedbackActivityTitleListener.create(this));
        }
    }

    private void initContentInput() {
        RxBindingWrapper.addSingleTextWatcher(mEtContent, new AbstractRxTextWatcher() {
            @Override
            public void afterTextChanged(boolean isEmpty) {
                // The button shows the light colour while the field is empty and the selector
                // colour once it has text. This is only visual, and the empty check still happens
                // in isContentValid.
                mBtCommit.setBackgroundColor(
                        getResources().getColor(isEmpty ? R.color.btn_background_color_light :
                                R.color.btn_background_color_selector)
                );
            }

            @Override
            public void onTextChanged(TextView view, boolean isInitializing) {
                // Shows the characters typed against the 300 cap; for example, 12 typed fills the
                // format with 12 and 300.
                int length = view.getText().length();
                mEtContentIndicator.setText(
                        String.format(
                                format_input_content_length,
                                length,
                                300)
                );
            }

            @Override
            public com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent onTextChangedEvent(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event) {
                int length = event.text().length();
                // Past the cap, only the final character is removed and a toast is shown; for
                // example, a length of 301 is trimmed back to 300.
                if (length > 300) {
                    event.view().getEditableText().delete(length - 1, length);
                    final String toastStr = String.format(
                            format_input_content_overstep_length, 300);
                    ToastUtils.show(FeedbackActivity.this, toastStr);
                }
                return event;
            }
        });
    }

    private void initPictureList() {
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SmartDecoration decoration = new SmartDecoration(
                this,
                R.drawable.item_decoration_vehicle_list,
                1);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter is built with the argument 2, and the remaining room it reports arrives in
        // onAddPhoto as maxAddCount.
        pictureAdapter = new FeedbackPicturePickerV2Adapter(2);
        pictureAdapter.setPictureActionListener(this).bindToRecyclerView(mRecyclerView);
    }

    /**
     * 构建反馈实体
     */
    @NonNull
    private FeedbackInfo buildFeedbackEntity() {
        // Only the trimmed text goes into the entity; the pictures travel to the presenter
        // separately.
        FeedbackInfo feedbackEntity = new FeedbackInfo();
        feedbackEntity.content = mEtContent.getText().toString().trim();
        return feedbackEntity;
    }

    /**
     * 验证内容
     */
    private boolean isContentValid() {
        boolean valid = true;
        String content = mEtContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty. On failure the
        // field regains focus with the cursor placed at its end.
        if (StringUtils.isEmpty(content)) {
            valid = false;
            showResMessage(R.string.feedback_error_by_content_empty);
            mEtContent.requestFocus();
            mEtContent.setSelection(mEtContent.length());
        }
        return valid;
    }

    @OnClick(R.id.bt_commit)
    public void onMBtCommitClicked() {
        // The keyboard is hidden whether or not validation then passes.
        Keyboard.hideSoftInput(this);
        if (isContentValid()) {
            FeedbackInfo data = buildFeedbackEntity();
            // Passes the adapter's own picture list, which may be empty.
            List<LocalMedia> pictures = pictureAdapter.getData();
            ((FeedbackContract.FeedbackPresenter) presenter).submitFeedback(data, pictures);
        }
    }

    @Override
    public void onAddPhoto(int positionStart, int maxAddCount) {
        // The gallery opens only while the adapter reports room left; with zero left, the
        // count-limit toast is shown instead. Request code 14 must match the check in
        // onActivityResult.
        if (maxAddCount > 0) {
            ImageLoader.openFeedbackGallery(
                    this, null, maxAddCount, 14);
        } else {
            ToastUtils.show(this, getString(R.string.feedback_failure_by_picture_count_limit));
        }
    }

    @Override
    public void onPictureDelete(int position, @NonNull LocalMedia deletedMedia) {
        // Only notifies the list of the removed row at this position.
        pictureAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onPictureClick(int position, @NonNull LocalMedia media) {
        // Previews the whole picture list; the clicked position is not passed on.
        ImageLoader.previewMediaList(this, pictureAdapter.getData());
    }

    @Override
    public void openHistory() {
        FeedbackHistoryActivity.start(this);
    }

    @Override
    public void showError(@Nullable String message) {
        // A null message falls back to the generic failure string.
        showMessage(StringUtils.getNonNull(message, getString(R.string.feedback_failure)));
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.show(this, getString(R.string.feedback_success));
    }

    @Override
    public void closePage() {
        // Closing goes through the back-press path, so it behaves as if the user had left the
        // screen.
        onBackPressed();
    }

    @Override
    public void setHasDraft(boolean hasDraft) {
        // Nothing happens without a title bar. The first true inflates the stub, and later calls
        // show or hide the kept view. False hides the view only if the stub was ever inflated.
        if (mTitleBar != null) {
            if (hasDraft) {
                if (ViewStubUtils.isNotInflated(mVsFeedbackReplyStatus)) {
                    replyStatusView = mVsFeedbackReplyStatus.inflate();
                } else {
                    if (replyStatusView != null) {
                        replyStatusView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (ViewStubUtils.isInflated(mVsFeedbackReplyStatus)) {
                    if (replyStatusView != null) {
                        replyStatusView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Asks the presenter to clear the draft; the clicked view is not used.
     */
    void onRetryClick(View view) {
        ((FeedbackContract.FeedbackPresenter) presenter).clearDraft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 14 add pictures, and a selection that fails the
        // isNonNull check is skipped.
        if (14 == requestCode && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = ImageLoader.getSelectedMedia(data);
            if (CommonUtils.isNonNull(selectList)) {
                // New selections are appended after the pictures already in the strip.
                pictureAdapter.addData(selectList);
            }
        }
    }
}
