/*
 * Collects insurance activation data from five entry fields and submits it through the presenter
 * after the user confirms. A press on the commit button hides the keyboard and runs validateForm,
 * which stops at the first failing field. Only when every check passes does it open a confirmation
 * dialog filled by collectInput, and a confirm there calls presenter.activate. On a successful
 * showResult, InsuranceSubmitActivity opens with request code 22, and its return finishes this
 * screen with RESULT_OK. The EXTRA_KEY boolean from the launching intent is forwarded to that
 * page.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.media.TextViewFilters;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.payment.PayStatusActivity;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.RegexUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.enteringlayout.EnteringLayout;

public class InsuranceActivateActivity extends BaseActivity implements InsuranceActivateContract.InsuranceActivateView, OnKeyboardListener {

	@BindView(R.id.ll_head)
	LinearLayout mLlHead;
	@BindView(R.id.el_name)
	EnteringLayout mElName;
	@BindView(R.id.el_card)
	EnteringLayout mElCard;
	@BindView(R.id.el_contact)
	EnteringLayout mElContact;
	@BindView(R.id.el_frame_number)
	EnteringLayout mElFrameNumber;
	@BindView(R.id.el_motor_number)
	EnteringLayout mElMotorNumber;
	@BindView(R.id.mScrollView)
	ScrollView mScrollView;

	/**
	 * EXTRA_KEY is read back in showResult and passed on to InsuranceSubmitActivity, where true
	 * hides the claim entry.
	 */
	public static void start(@NonNull Activity activity, boolean insuranced, int requestCode) {
		Router.newInstance().from(activity)
				.putBoolean("EXTRA_KEY", insuranced)
				.to(InsuranceActivateActivity.class).requestCode(requestCode).launch();
	}

	/**
	 * Launches with EXTRA_KEY set to false, so the submit page later shows its claim entry.
	 */
	public static void startFromPayStatus(@NonNull PayStatusActivity activity, int requestCode) {
		Router.newInstance().from(activity)
				.putBoolean("EXTRA_KEY", false)
				.to(InsuranceActivateActivity.class).requestCode(requestCode).launch();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_insurance_activate;
	}

	@Override
	public void initWidget() {
		// Adds the emoji filter to each of the five form fields; layouts whose custom view is not
		// a TextView are left unchanged.
		styleLayout(mElName);
		styleLayout(mElCard);
		styleLayout(mElContact);
		styleLayout(mElFrameNumber);
		styleLayout(mElMotorNumber);
	}

	@Override
	protected BaseContract.PresenterViewBinder getContract() {
		// Builds a new component each time it is called; see buildComponent.
		return buildComponent();
	}

	@Override
	protected OnKeyboardListener getKeyboardListener() {
		return this;
	}

	@Override
	public void showResult(boolean result, @Nullable String data) {
		if (result) {
			// Falls back to false when the activity was started without EXTRA_KEY.
			final boolean insuranced = getIntent().getBooleanExtra("EXTRA_KEY", false);
			// The message from the result is shown, with the success string given as the fallback
			// for a null one.
			showMessage(StringUtils.getNonNull(data, getString(R.string.insurance_activate_success)));
			// Request code 22 must match the check in onActivityResult for this screen to close
			// when the submit page returns.
			InsuranceSubmitActivity.start(this, insuranced, 22);
		} else {
			showMessage(StringUtils.getNonNull(data, getString(R.string.insurance_activate_failure)));
		}

	}

	/**
	 * Keyboard show and hide events are ignored; this activity is the listener only because
	 * getKeyboardListener returns it.
	 */
	@Override
	public void onKeyboardChange(boolean isShow, int keyboardHeight) {
	}

	/**
	 * Only a TextView custom view gets the filter; a null view or another view type is skipped.
	 */
	private void styleLayout(EnteringLayout layout) {
		View view = layout.getCustomView();
		if (view != null && view instanceof TextView) {
			TextViewFilters.addEmojiFilter((TextView) view);
		}
	}

	/**
	 * The module pairs this activity with a fresh presenter, which InsuranceActivateComponentImpl
	 * then injects into both sides.
	 */
	protected InsuranceActivateContract.InsuranceActivateComponent buildComponent() {
		return InsuranceActivateComponentImpl.builder().module(
				new InsuranceActivateContract.InsuranceActivateModule(this,
						new InsuranceActivatePresenterImpl())).build();
	}

	@OnClick(R.id.bt_commit)
	public void onViewClicked() {
		// Hides the keyboard before validating, so the error message or the confirmation dialog is
		// not hidden behind it.
		Keyboard.hideSoftInput(this);
		if (validateForm()) {
			// The dialog shows the trimmed input from collectInput and hands back the confirm flag
			// along with the entity to submit.
			AppDialogs.showActivateQueryDialog(this, collectInput(), new AppDialogs.EntityCallback<InsuranceActivateInfo>() {
				@Override
				public void onResult(boolean confirm, InsuranceActivateInfo data) {
					submitActivation(confirm, data);
				}
			});
		}
	}

	/**
	 * A cancel in the dialog does nothing; the request is sent only on confirm, through the
	 * presenter cast to the activation presenter type.
	 */
	private void submitActivation(boolean confirm, InsuranceActivateInfo entity) {
		if (confirm) {
			((InsuranceActivateContract.InsuranceActivatePresenter) presenter).activate(entity);
		}
	}

	/**
	 * 检验表单
	 *
	 * @return 表单是否合法
	 */
	private boolean validateForm() {
		// 车主姓名
		if (mElName.isRequired() && StringUtils.isEmpty(mElName.getRightText().trim())) {
			// Every failing branch shows one message, moves focus to that field's input view and
			// scrolls it into view, so only the first problem in the order name, card, contact,
			// frame number, motor number is reported.
			showResMessage(R.string.insurance_activate_error_by_name_empty);
			mElName.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElName.getTop());
		}
		// 车主身份证号
		else if (mElCard.isRequired() && StringUtils.isEmpty(mElCard.getRightText().trim())) {
			showResMessage(R.string.insurance_activate_error_by_id_card_empty);
			mElCard.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElCard.getTop());
		}
		// 车主身份证号验证
		else if (!RegexUtils.isIDCARD(mElCard.getRightText().trim())) {
			// This format check runs whether or not the card field is required, unlike the empty
			// checks.
			showResMessage(R.string.insurance_activate_error_by_id_card_invalid);
			mElCard.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElCard.getTop());
		}
		// 紧急联系人
		else if (mElContact.isRequired() && StringUtils.isEmpty(mElContact.getRightText().trim())) {
			showResMessage(R.string.insurance_activate_error_by_contact_empty);
			mElContact.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElContact.getTop());
		}
		// 紧急联系人手机
		else if (!PhoneUtils.isValidPhone(mElContact.getRightText().trim())) {
			// Like the card format check, the phone check ignores isRequired.
			showResMessage(R.string.insurance_activate_error_by_contact_invalid);
			mElContact.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElContact.getTop());
		}
		// 车架号
		else if (mElFrameNumber.isRequired() && StringUtils.isEmpty(mElFrameNumber.getRightText().trim())) {
			showResMessage(R.string.insurance_activate_error_by_frame_number_empty);
			mElFrameNumber.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElFrameNumber.getTop());
		}
		// 电机号
		else if (mElMotorNumber.isRequired() && StringUtils.isEmpty(mElMotorNumber.getRightText().trim())) {
			showResMessage(R.string.insurance_activate_error_by_motor_number_empty);
			mElMotorNumber.getCustomView().requestFocus();
			mScrollView.scrollTo(0, mElMotorNumber.getTop());
		} else {
			return true;
		}
		// Reached only after one of the failing branches above has run.
		return false;
	}

	@NonNull
	private InsuranceActivateInfo collectInput() {
		// Each field is trimmed, the same way validateForm trims it, so the values sent match the
		// values checked.
		final String name = mElName.getRightText().trim();
		final String phone = mElContact.getRightText().trim();
		final String cardId = mElCard.getRightText().trim();
		final String frameNo = mElFrameNumber.getRightText().trim();
		final String motorNo = mElMotorNumber.getRightText().trim();
		// The arguments go in the order name, card, phone, frame number, motor number, which
		// differs from the order the fields are read above.
		return new InsuranceActivateInfo(name, cardId, phone, frameNo, motorNo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 22 finishes this screen with RESULT_OK whatever result code the submit page
		// returned, including a cancel.
		if (22 == requestCode) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		// The superclass still gets every result, including those for code 22.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen at once with RESULT_CANCELED, after hiding the keyboard.
		Keyboard.hideSoftInput(this);
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
