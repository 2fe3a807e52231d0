/*
 * Shows an edit screen for one profile field named by the ME_MODIFY_TYPE extra. That name fills
 * the title and tip templates, and the input is prefilled with the user's real name or school.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.login.domain.User;

public class MeNameActivity extends BaseAppCompatActivity {

  public static final String ME_MODIFY_TYPE = "ME_MODIFY_TYPE";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_name);
    String modifyType = getIntent().getStringExtra(ME_MODIFY_TYPE);
    ((TextView) findViewById(R.id.title)).setText(ResourcesUtils.getString(R.string.me_modify_title, modifyType));
    ((TextView) findViewById(R.id.me_modify_tip)).setText(ResourcesUtils.getString(R.string.me_modify_tip, modifyType));
    TextView editText = findViewById(R.id.me_modify_content);
    User userInfo = MainApplication.getUserInfo();
    // With no stored user, the title and tip are still set but the input stays empty.
    if (userInfo == null) {
      return;
    }
    // Only the two type strings that MeInfoActivity sends prefill the input; any other value
    // leaves it blank.
    switch (modifyType) {
      case "姓名":
        editText.setText(userInfo.getRealName());
        break;
      case "学校":
        editText.setText(userInfo.getSchoolName());
        break;
    }
  }
}
