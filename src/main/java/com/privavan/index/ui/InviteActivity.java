/*
 * Shows how many points a user earns for inviting friends and lets them share an invitation link.
 * onCreate wires the invite button to the share dialog, then requests the invite reward rule from
 * IndexService and passes the result to updateInfo, which writes the reward sentence into
 * textView. onActivityResult hands the share SDK's result codes back to UMShareAPI so the share
 * flow can finish.
 */
package com.privavan.index.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.domain.ResponseModel;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.ShareUtil;
import com.privavan.app.util.spanutil.RxTextTool;
import com.privavan.index.api.IndexService;
import com.privavan.me.bean.EncourageRule;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.umeng.socialize.UMShareAPI;

import butterknife.BindView;

/**
 * <pre>
 *     desc   : 分享Activity
 * </pre>
 */
public class InviteActivity extends BaseAppCompatActivity {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.container)
    View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        findViewById(R.id.invite_btn).setOnClickListener(v -> {
            // The share type is recorded before the dialog opens, so whatever reads it later sees
            // "INVITE" for this share.
            LoginLocalDataSource.updateShareType("INVITE");
            // The shared link is the register page plus the current user's id, so this assumes a
            // logged-in user whose info is already loaded.
            ShareUtil.showShareDialog(this, container, LinkUtil.getDetailLink(LinkConstant.REGISTER, MainApplication.getUserInfo().getId()),
                    ResourcesUtils.getString(R.string.share_title), "想要提高数学成绩？那就试试示例学堂！");
        });
        // The network result is applied on the schedulers from RxJavaUtil, so updateInfo can touch
        // textView from the callback.
        ServiceGenerator.createService(IndexService.class)
                .inviteFriends()
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new BaseSubscriber<ResponseModel<EncourageRule>>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                        showErrorMessage(errorInfo);
                    }

                    @Override
                    public void onNext(ResponseModel<EncourageRule> encourageRuleResponseModel) {
                        updateInfo(encourageRuleResponseModel.getData());
                    }
                });
    }

    public void updateInfo(EncourageRule encourageRule) {
        // A null rule shows 0 points instead of failing; for a minimum amount of 100 the text
        // reads the base string, then a highlighted " 100积分 ", then "哦！".
        RxTextTool.getBuilder(ResourcesUtils.getString(R.string.me_invite_text))
                .append(String.format(" %s积分 ", encourageRule == null ? 0 : encourageRule.getMinAmount())).setForegroundColor(Color.parseColor("#F8BD38"))
                .append("哦！")
                .into(textView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes go to the share SDK; any other result stops at the base
        // class.
        if (requestCode == 10103 || requestCode == 10104) {
            //转交给友盟分享SDK处理回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
