/*
 * Shows and edits the user's profile. initView draws the fields from the stored user. Each row
 * opens another screen, a popup or a date picker, or sends a change through the presenter. A
 * successful update calls getUserInfo, whose success redraws the view; returning from the
 * signature screen, or from the avatar page via needUpdate in onResume, also reloads the user.
 * Album picks and camera shots go to a crop step whose output file is uploaded, and the returned
 * URL becomes the new head image. Request codes tie each started activity to its branch in
 * onActivityResult.
 */
package com.privavan.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPActivity;
import com.privavan.app.util.ApplicationUtil;
import com.privavan.app.util.ImageLoader;
import com.privavan.app.util.PermissionUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.login.domain.User;
import com.privavan.me.bean.ThdAccount;
import com.privavan.me.presenter.MePresenter;
import com.privavan.me.util.DatePickUtil;
import com.privavan.me.view.MeView;
import com.privavan.me.widget.BottomPopupWindow;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.galmetra.android.mc.util.DateUtil;
import com.galmetra.android.mc.util.DensityUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import timber.log.Timber;

public class MeInfoActivity extends BaseMVPActivity<MePresenter> implements MeView, PermissionUtil.RequestPermission {

  TextView meInfoNameTv;
  TextView meInfoGenderTv;
  TextView meInfoBirthTv;
  TextView meInfoSchoolTv;
  TextView meInfoSignatureTv;
  View container;
  ImageView avatar;

  /**
   * Crop output file, recreated by cutForPhoto and read again when the crop returns and after
   * upload, so it must stay set across that round trip.
   */
  private File mCutFile;
  /**
   * Where the camera writes its photo; set before capture and handed to the crop when the camera
   * returns.
   */
  private Uri mImageUri;
  private RxPermissions rxPermissions;
  /**
   * Set when the avatar page opens, so onResume reloads the user once on return.
   */
  private boolean needUpdate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_me_info);
    initView();
    initData();
  }

  private void initView() {
    User userInfo = MainApplication.getUserInfo();
    meInfoNameTv.setText(userInfo.getRealName());
    int genderResId = R.string.gender_unknown;
    // A null or negative sex shows unknown, positive shows male and zero shows female: 1 gives
    // gender_male, 0 gives gender_female, -1 gives gender_unknown.
    if (userInfo.getSex() != null && userInfo.getSex() >= 0) {
      genderResId = userInfo.getSex() > 0 ? R.string.gender_male : R.string.gender_female;
    }
    meInfoGenderTv.setText(genderResId);
    meInfoSchoolTv.setText(userInfo.getSchoolName());
    meInfoBirthTv.setText(DateUtil.formatDate(userInfo.getBirthday(), DateUtil.YYYY_MM_DD));
    meInfoSignatureTv.setText(userInfo.getDescription());
    ImageLoader.setRoundImageView(avatar, userInfo.getHeadImgUrl(), R.drawable.app_icon_avatar_default);
  }

  private void initData() {
    rxPermissions = new RxPermissions(this);
    // The first draw uses the cached user; this fetch's success runs initView again with fresh
    // data.
    mPresenter.getUserInfo();
  }


  /**
   * 控件点击事件
   */
  public void onViewClick(View view) {
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.me_info_avatar_layout:
        // 打开修改头像页面
        MainWebViewActivity.start(this, LinkUtil.getModuleLink(LinkConstant.AVATAR_SELECT));
        needUpdate = true;
        break;
      case R.id.me_info_name_layout:
        bundle.putString(MeNameActivity.ME_MODIFY_TYPE, "姓名");
        startActivity(MeNameActivity.class, bundle);
        break;
      case R.id.me_info_gender_layout:
        // The popup reports the chosen string resource, and any choice other than male or female
        // maps to -1, which initView shows as unknown.
        new BottomPopupWindow(this, res -> {
          int sex;
          switch (res) {
            case R.string.gender_male:
              // 男
              sex = 1;
              break;
            case R.string.gender_female:
              // 女
              sex = 0;
              break;
            default:
              // 保密
              sex = -1;
              break;
          }
          mPresenter.updateGender(sex);
        }, R.string.gender_male, R.string.gender_female).showAtLocation(container, Gravity.NO_GRAVITY, 0, 0);
        break;
      case R.id.me_info_birth_layout:
        DatePicker picker = DatePickUtil.show(this, MainApplication.getUserInfo().getBirthday());
        // Reapplies the global AutoSize density adaptation when the picker closes.
        picker.setOnDismissListener(dialog -> AutoSize.autoConvertDensityOfGlobal(this));
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
          Calendar instance = Calendar.getInstance();
          // Picker months are 1-based and Calendar months are 0-based, so picking year 2000, month
          // 03, day 15 sets 15 March 2000; the time of day stays the current one.
          instance.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
          mPresenter.updateBirthday(instance.getTime());
        });
        break;
      case R.id.me_info_school_layout:
        bundle.putString(MeNameActivity.ME_MODIFY_TYPE, "学校");
        startActivity(MeNameActivity.class, bundle);
        break;
      case R.id.me_info_signature_layout:
        startActivityForResult(MeSignatureActivity.class, null, 8194);
        break;
      case R.id.me_info_account_manage_layout:
        startActivity(MeAccountManageActivity.class);
        break;
      case R.id.me_info_quit_btn:
        ApplicationUtil.logoutApp(this);
        break;
    }
  }


  @Override
  public void onRequestPermissionSuccess(int requestCode) {
    // The permission request code is reused as the activity request code, so album and camera
    // results reach the matching onActivityResult branch.
    switch (requestCode) {
      // 相册
      case 4097:
        updateAvatarByAlbum(requestCode);
        break;
      // 相机
      case 4099:
        updateAvatarByCamera(requestCode);
        break;
    }
  }

  @Override
  public void onRequestPermissionFailed(int requestCode) {
    ToastUtil.show("取消操作");
  }

  @Override
  public void onRequestRationaleDenied(int requestCode) {
    ToastUtil.show("无权限操作，请到设置中打开权限");
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 4099:
          //拍照结束，开始剪切
          Intent cutIntent = cutForPhoto(mImageUri);
          if (cutIntent != null) {
            startActivityForResult(cutIntent, 8193);
          }
          break;
        case 4097:
          // 从相册中选取照片
          //开始剪切
          cutIntent = cutForPhoto(data.getData());
          if (cutIntent != null) {
            startActivityForResult(cutIntent, 8193);// 裁剪
          }
          break;
        case 8193:
          // The crop wrote into mCutFile, so that file is uploaded; uploadSuccess continues the
          // chain.
          mPresenter.upload(mCutFile);
          break;
        // 修改签名返回
        case 8194:
          mPresenter.getUserInfo();
          break;
      }
    }
  }


  /**
   * 从相册获取头像
   */
  private void updateAvatarByAlbum(int requestCode) {
    // ACTION_PICK：允许用户选取特定类型的数据并返回
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // setDataAndType sets the same URI again and adds the image MIME type, so only images are
    // offered.
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    startActivityForResult(intent, requestCode);
  }

  /**
   * 拍照获取头像
   */
  private void updateAvatarByCamera(int requestCode) {
    // The capture file and the crop file share one folder; their names differ only by suffix.
    File file = getFile();
    //创建用于保存照片的文件
    try {
      // Any old photo is removed so the camera writes into a fresh, empty file.
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtil.show("文件创建失败！");
      return;
    }

    //获取照片路径
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      mImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    } else {
      mImageUri = Uri.fromFile(file);
    }

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    //照相机有自己默认的存储路径，拍摄的照片将返回一个缩略图，故需指定照片的存储路径为上面的自定义路径
    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
    startActivityForResult(intent, requestCode);
  }

  /**
   * 剪切图片
   */

  private Intent cutForPhoto(Uri uri) {
    try {
      //直接裁剪
      Intent intent = new Intent("com.android.camera.action.CROP");
      //设置裁剪之后的图片路径文件
      mCutFile = getFile("_corp");
      if (!mCutFile.getParentFile().exists()) {
        mCutFile.getParentFile().mkdirs();
      }
      if (mCutFile.exists()) {
        mCutFile.delete();
      }
      mCutFile.createNewFile();
      Timber.d("cutForPhoto: " + mCutFile);

      Uri outUri = Uri.fromFile(mCutFile); //将裁剪好的图输出到所建文件中
      //设置裁剪宽高比例
      intent.putExtra("crop", true);
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);

      //设置裁剪图片宽高
      intent.putExtra("outputX", DensityUtils.dpToPx(this, 200.0F));
      intent.putExtra("outputY", DensityUtils.dpToPx(this, 200.0F));
      intent.putExtra("scale", true);
      intent.putExtra("return-data", false);
      if (uri != null) {
        intent.setDataAndType(uri, "image/*");
      }
      if (outUri != null) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
      }
      intent.putExtra("noFaceDetection", true); //no face detection
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      // These grants let the crop app read the source URI and write the output.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      return intent;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      ToastUtil.show("文件不存在！");
    } catch (IOException e) {
      e.printStackTrace();
      ToastUtil.show("文件创建失败！");
    }
    // Returns null when the crop file cannot be created; the caller then starts no crop.
    return null;
  }


  private File getFile(String... suffix) {
    // With no suffix the name is jyot-avatar.jpg, and getFile("_corp") gives jyot-avatar_corp.jpg,
    // both in the jyot folder of external storage.
    if (suffix == null || suffix.length == 0) {
      suffix = new String[]{""};
    }
    return new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/jyot",
        "jyot-avatar" + suffix[0] + ".jpg");
  }


  @Override
  public void getUserInfoSuccess() {
    initView();
  }


  @Override
  public void uploadSuccess(String imgUrl) {
    ImageLoader.setRoundImageView(avatar, imgUrl, R.drawable.app_icon_avatar_default);
    // Saving the URL on the profile leads to updateUserInfoSuccess and then a user reload.
    mPresenter.updateHeadImg(imgUrl);
    // Once the upload has succeeded the local crop copy is no longer needed and is removed.
    mCutFile.delete();
  }

  @Override
  public void updateUserInfoSuccess() {
    mPresenter.getUserInfo();
  }


  @Override
  protected void onResume() {
    super.onResume();
    if (needUpdate) {
      mPresenter.getUserInfo();
      // Cleared after one reload, so later resumes do not fetch again.
      needUpdate = false;
    }
  }


  @Override
  protected MePresenter initPresenter() {
    return new MePresenter(this);
  }

  @Override
  public void getThdAccountSuccess(List<ThdAccount> thdAccountList) {

  }

}
