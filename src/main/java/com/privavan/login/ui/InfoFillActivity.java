/*
 * Collects grade and classroom details from a user who is shown a welcome built from the
 * "real_name" intent extra. Tapping the grade field opens a SelectGradeSpinner popup below it and
 * rotates an arrow while the popup is open. The chosen position and the typed classroom are sent
 * to LoginPresenter.addToGrade. When the presenter then reports loginSuccess, the index screen
 * opens.
 */
package com.privavan.login.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.StatusBarUtil;
import com.privavan.index.IndexActivity;
import com.privavan.login.domain.User;
import com.privavan.login.presenter.LoginPresenter;
import com.privavan.login.util.SelectGradeSpinner;
import com.privavan.login.view.LoginView;

public class InfoFillActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {
    View container;
    TextView registerWelcomeText;
    TextView registerSpinner;
    EditText registerClassroom;
    View arrow;
    private ObjectAnimator resetArrowAnimator;
    private ObjectAnimator arrowStartAnimator;
    /**
     * Stays 0 if the user never picks a grade, and is sent as is.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_fill);
        initViewAndData();
    }

    private void initViewAndData() {
        // getStringExtra returns null when the extra is absent, and that null is passed into the
        // formatted welcome text.
        String realName = getIntent().getStringExtra("real_name");
        registerWelcomeText.setText(ResourcesUtils.getString(R.string.register_info_fill_welcome, realName));
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void loginSuccess(User user) {
        startActivity(IndexActivity.class);
    }

    @Override
    public void requestSmsCodeSuccess() {

    }

    @Override
    public void needRegister(String loginType, String token, String code) {

    }

    @Override
    public void checkSmsCodeSuccess() {

    }

    @Override
    public void checkPwdSuccess() {

    }

    @Override
    public void updatePwdOrMobilePhoneSuccess() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_spinner:
                registerSpinner.setSelected(true);
                startArrowAnimation();
                SelectGradeSpinner selectGradeSpinner = new SelectGradeSpinner(this);
                selectGradeSpinner.setOnStateChangeListener(new SelectGradeSpinner.OnStateChangeListener() {
                    @Override
                    public void onDismiss() {
                        resetArrowAnimation();
                        // The 200 ms delay matches the arrow animation, so the field stays
                        // selected until the rotation back ends. The null check covers a view that
                        // is gone by then.
                        registerSpinner.postDelayed(() -> {
                            if (registerSpinner != null) {
                                registerSpinner.setSelected(false);
                            }
                        },200);
                    }

                    @Override
                    public void onClick(String text, int position) {
                        registerSpinner.setText(text);
                        selectPosition = position;
                    }
                });
                // The popup sits at x 0 and y = the field's Y plus its measured height, just under
                // the field. For example, Y 300 and height 48 give 348.
                selectGradeSpinner.showAtLocation(container, Gravity.NO_GRAVITY, 0, (int) registerSpinner.getY() + registerSpinner.getMeasuredHeight());
                break;
            case R.id.btn_login:
                mPresenter.addToGrade(selectPosition, registerClassroom.getText().toString());
                break;
            default:
                break;
        }
    }

    private void startArrowAnimation() {
        // Cancels the closing rotation first so the two animators do not fight over the arrow's
        // rotation.
        if (resetArrowAnimator != null && resetArrowAnimator.isRunning()) {
            resetArrowAnimator.cancel();
        }
        arrowStartAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0, 180);
        arrowStartAnimator.setDuration(200);
        arrowStartAnimator.start();
    }

    private void resetArrowAnimation() {
        if (arrowStartAnimator != null && arrowStartAnimator.isRunning()) {
            arrowStartAnimator.cancel();
        }
        // Ending at 360, a full turn, looks the same as 0, so the next 0 to 180 opening starts
        // without a visible jump.
        resetArrowAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 180, 360);
        resetArrowAnimator.setDuration(200);
        resetArrowAnimator.start();
    }
}
