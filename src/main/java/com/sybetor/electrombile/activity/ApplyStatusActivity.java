/*
 * Shows the review outcome of an insurance activation request and, when it was rejected, lets the
 * user submit it again. initContent inflates the layout, looks up the views, fills them from the
 * intent extras in showStatus, then wires the clicks; showStatus must come after initViews because
 * it writes to those views and to the submit background. Tapping submit opens
 * InsuranceActivateActivity with request code 15, and a RESULT_OK reply is passed up to this
 * screen's own caller before it closes.
 */
package com.sybetor.electrombile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceActivateActivity;
import com.sybetor.electrombile.base.BaseActivity;

public class ApplyStatusActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout submitLayout;
    private ImageView resultImage;
    private TextView resultText,contentText;

    /**
     * 1 means the request is in review, 2 means it was rejected; any other value leaves the views
     * as the layout inflated them.
     */
    private int auditStatus;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_status);
        initViews();
        showStatus();
        bindListeners();
    }
    
    

    @Override
    protected void handleIntent(Intent intent) {

    }

    private void initViews() {
        headerTitle = (TextView) findViewById(R.id.tv_title);
        headerBack = (LinearLayout) findViewById(R.id.ll_back);
        resultImage = (ImageView) findViewById(R.id.iv_result);
        resultText = (TextView) findViewById(R.id.tv_result);
        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        contentText = (TextView) findViewById(R.id.tv_content);
        // The submit background is cast to GradientDrawable so the rejected case can recolour its
        // fill in place; the layout must give ll_submit a shape background or this cast throws.
        submitBackground = (GradientDrawable) submitLayout.getBackground();
    }
    
    private void bindListeners() {
        headerBack.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }
    private GradientDrawable submitBackground;
    private void showStatus() {
        headerTitle.setText("申请状态");
        // A missing extra falls back to 1, so the screen then shows the in-review state.
        auditStatus = getIntent().getIntExtra("auditStatus", 1);
        switch (auditStatus) {
        case 1: {
            resultImage.setImageResource(R.drawable.alert);
            resultText.setText("审核中");
            contentText.setText("保险激活申请正在审核中，请耐心等候哦~");
            break;
        }
        case 2: {
            String reason = getIntent().getStringExtra("reason");
            // Only the rejected case makes the resubmit button visible, since that is the only
            // state where another submission makes sense.
            submitLayout.setVisibility(View.VISIBLE);
            submitBackground.setColor(Color.parseColor("#32b4ca"));
            resultImage.setImageResource(R.drawable.error);
            resultText.setText("审核失败");
            contentText.setText("失败原因:"+reason);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_back:
            onBackPressed();
            break;
        case R.id.ll_submit:
            Intent intent=new Intent();
            intent.setClass(ApplyStatusActivity.this, InsuranceActivateActivity.class);
            // The request code 15 must match the check in onActivityResult, or the screen will not
            // close after a successful resubmission.
            intent.putExtra("operateType", 1);
            startActivityForResult(intent, 15);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed resubmission leaves this status screen open; only RESULT_OK for
        // request 15 finishes it and reports success onward.
        if(requestCode==15&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
