/*
 * Shows the about screen and fills the version label once the views are bound; for a version name
 * of 1.2.0 the label reads 版本：V1.2.0. A click answers with a terms-of-service toast.
 */
package com.privavan.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;
import com.privavan.app.util.ToastUtil;
import com.privavan.app.util.VersionUtils;

public class AboutUsActivity extends BaseAppCompatActivity {

  TextView mTvVersion;

  TextView mTvWeb;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_us);
    ButterKnife.bind(this);
    mTvVersion.setText("版本：V" + VersionUtils.getVersionName(this));
  }



  public void onViewClicked() {
    ToastUtil.show("服务条款");
  }
}
