package com.privavan.web.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;
import com.privavan.app.util.StatusBarUtil;
import com.privavan.web.widget.QguDraftPaper;

public class DraftPaperActivity extends BaseAppCompatActivity implements View.OnClickListener, QguDraftPaper.Callback {


    QguDraftPaper qguDraftPaper;
    ImageView backImg;
    ImageView deleteImg;
    ImageView preImg;
    ImageView revokeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_paper);

        backImg = (ImageView) findViewById(R.id.draft_back);
        deleteImg = (ImageView) findViewById(R.id.draft_delete);
        preImg = (ImageView) findViewById(R.id.draft_pre);
        revokeImg = (ImageView) findViewById(R.id.draft_revoke);
        qguDraftPaper = (QguDraftPaper) findViewById(R.id.draft_paper);

        backImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        preImg.setOnClickListener(this);
        revokeImg.setOnClickListener(this);
        qguDraftPaper.setCallback(this);
        qguDraftPaper.postDelayed(() -> qguDraftPaper.reUse(), 100);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.draft_back) {
            finish();
        } else if (i == R.id.draft_delete) {
            qguDraftPaper.clear();
        } else if (i == R.id.draft_pre) {
            qguDraftPaper.undo();
        } else if (i == R.id.draft_revoke) {
            qguDraftPaper.redo();
        }
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onUndoRedoStatusChanged() {
        preImg.setEnabled(qguDraftPaper.canUndo());
        revokeImg.setEnabled(qguDraftPaper.canRedo());
    }
}
