/*
 * Full-screen scratch pad that hosts the drawing view and four icon buttons. A single click
 * handler maps back, delete, pre and revoke to finish, clear, undo and redo on that view. The view
 * calls back whenever its history changes, so the undo and redo icons stay enabled only while
 * there is something to step through.
 */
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
    ImageView redoImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_paper);

        backImg = findViewById(R.id.draft_back);
        deleteImg = findViewById(R.id.draft_delete);
        preImg = findViewById(R.id.draft_pre);
        redoImg = findViewById(R.id.draft_revoke);
        qguDraftPaper = findViewById(R.id.draft_paper);

        backImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        preImg.setOnClickListener(this);
        redoImg.setOnClickListener(this);
        qguDraftPaper.setCallback(this);
        // Posted on the view's queue with a 100 ms delay, so reUse runs after onCreate has
        // returned rather than during it.
        qguDraftPaper.postDelayed(() -> qguDraftPaper.reUse(), 100);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.draft_back) {
            finish();
        } else if (id == R.id.draft_delete) {
            qguDraftPaper.clear();
        } else if (id == R.id.draft_pre) {
            // The icon named "pre" triggers undo, and the one named "revoke" triggers redo.
            qguDraftPaper.undo();
        } else if (id == R.id.draft_revoke) {
            qguDraftPaper.redo();
        }
    }


    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 0, with no view passed for offsetting.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onUndoRedoStatusChanged() {
        // Re-reads both states on every change, so the icons are correct after clear, undo or
        // redo.
        preImg.setEnabled(qguDraftPaper.canUndo());
        redoImg.setEnabled(qguDraftPaper.canRedo());
    }
}
