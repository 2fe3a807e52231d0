/*
 * Supplies the rows of the environment picker list from a fixed list of AppEnv entries built in
 * the constructor. Each row shows its host and its name in brackets. The row whose host equals
 * AppEnvConstants.host shows the select icon, which marks the current environment. Tapping a row
 * passes its AppEnv to the listener registered with setEnvSelectListener, so that listener must be
 * set before any tap.
 */
package com.privavan.debug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.domain.AppEnv;
import com.privavan.app.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class AppEnvListAdapter extends BaseAdapter {

    private OnAppEnvSelectListener mEnvSelectListener;

    /**
     * Filled once by initData; getCount reports its size, and setItemView uses each position as a
     * direct index into it.
     */
    private List<AppEnv> mAppEnvList;

    private LayoutInflater mInflater;

    public AppEnvListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        initData();
    }

    private void initData() {
        mAppEnvList = new ArrayList<>();

        // Each entry pairs a name constant with a host constant, and the order they are added here
        // is the order shown.
        final AppEnv examEnv = new AppEnv(AppEnvConstants.exam, AppEnvConstants.exam_host);
        final AppEnv testLocalEnv = new AppEnv(AppEnvConstants.test_local, AppEnvConstants.test_local_host);
        // 可以在此添加各个环境的配置

        mAppEnvList.add(examEnv);
        mAppEnvList.add(testLocalEnv);
    }

    @Override
    public int getCount() {
        return mAppEnvList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The ViewHolder is stored in the row's tag, so findViewById runs only when a row is first
        // inflated and recycled rows reuse it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.app_env_list_item, parent, false);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemView(position, viewHolder);
        return convertView;
    }

    private void setItemView(int position, ViewHolder viewHolder) {
        final AppEnv appEnv = mAppEnvList.get(position);
        viewHolder.hostName.setText(appEnv.getHost());
        viewHolder.envName.setText(ResourcesUtils.getString(R.string.app_bracket, appEnv.getName()));
        // The check runs against the current global host on every bind. The else branch is needed
        // because a recycled row may still show the icon from an earlier position.
        if (AppEnvConstants.host.equals(appEnv.getHost())) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind. It replaces the one from the row's previous
        // position, so a click reports the AppEnv that the row now shows.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEnvSelectListener.onAppEnvSelected(appEnv);
            }
        });
    }

    public void setEnvSelectListener(OnAppEnvSelectListener envSelectListener) {
        this.mEnvSelectListener = envSelectListener;
    }

    public interface OnAppEnvSelectListener {
        void onAppEnvSelected(AppEnv appEnv);
    }

    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.envName = convertView.findViewById(R.id.app_env_list_item_name);
        viewHolder.hostName = convertView.findViewById(R.id.app_env_list_item_host);
        viewHolder.selectIcon = convertView.findViewById(R.id.app_env_list_item_select_icon);
        viewHolder.layout = convertView.findViewById(R.id.app_env_list_item_layout);
        return viewHolder;
    }

    private class ViewHolder {
        TextView envName;
        TextView hostName;
        ImageView selectIcon;
        RelativeLayout layout;
    }

}
