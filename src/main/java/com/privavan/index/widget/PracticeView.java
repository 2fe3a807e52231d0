package com.privavan.index.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.privavan.R;
import com.privavan.index.adapter.DailyPracticeAdapter;
import com.privavan.index.domain.BookChapter;

import java.util.List;

/**
 * Chapter list of the daily practice screen: one daily_practice_item row per chapter with its stars.
 */
public class PracticeView extends RecyclerView {

    private DailyPracticeAdapter adapter;

    public PracticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new DailyPracticeAdapter(context, R.layout.daily_practice_item);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(DailyPracticeAdapter.ItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    public void setNewData(List<BookChapter> list) {
        adapter.setNewData(list);
    }
}
