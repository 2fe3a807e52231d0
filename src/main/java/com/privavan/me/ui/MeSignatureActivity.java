/*
 * Screen for editing the user's signature text. It pre-fills the field from the cached user info
 * and hides the icon while any text is present. On save, it sends the trimmed text to the
 * presenter. Only updateUserInfoSuccess reacts to the result: it shows a toast, returns RESULT_OK
 * and closes.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.util.ToastUtil;
import com.privavan.me.bean.ThdAccount;
import com.privavan.me.presenter.MePresenter;
import com.privavan.me.view.MeView;

import java.util.List;

public class MeSignatureActivity extends BaseMVPActivity<MePresenter> implements MeView {

    @BindView(R.id.me_signature_icon)
    ImageView icon;
    @BindView(R.id.me_signature_tv)
    EditText editText;

    @Override
    protected MePresenter initPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_signature);

        // The watcher is added before the field is filled, so the initial setText also runs
        // onTextChanged and the icon matches the loaded text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows only for empty input; any character, including a space, hides it.
                icon.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String description = MainApplication.getUserInfo().getDescription();
        // A null description becomes empty text, and surrounding whitespace is dropped for
        // display.
        description = description == null ? "" : description.trim();
        editText.setText(description);
    }

    @OnClick(R.id.me_signature_save)
    public void onViewClick() {
        // Trimmed text is sent, so an entry of only spaces is saved as empty.
        mPresenter.updateSignature(editText.getText().toString().trim());
    }

    @Override
    public void updateUserInfoSuccess() {
        ToastUtil.show("修改成功");
        // RESULT_OK tells the calling screen that the description changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The remaining MeView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void getThdAccountSuccess(List<ThdAccount> thdAccountList) {

    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void uploadSuccess(String url) {

    }
}
