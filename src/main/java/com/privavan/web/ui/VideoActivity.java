/*
 * Full-screen player: start puts "url" and "name" extras, and onCreate reads them back, sets the
 * title from name, attaches a MediaController for play controls and starts the VideoView on the
 * parsed URL.
 */
package com.privavan.web.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.privavan.R;
import com.privavan.app.base.BaseAppCompatActivity;

/**
 * Plays a video URL (from the page's goToVideo) full screen, titled with its name.
 */
public class VideoActivity extends BaseAppCompatActivity {

    public static void start(Activity activity, String url, String name) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("url", url);
        // name may be null, since MainWebViewActivity passes none.
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setTitle(getIntent().getStringExtra("name"));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // VideoView accepts start before the stream is prepared and begins playing once it is
        // ready.
        videoView.start();
    }
}
