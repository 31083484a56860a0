/*
 * Shows one image, from the URL in the "url" intent extra, in a zoomable PhotoView, with a back
 * icon that closes the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.utils.GlideUtils;

public class PhotoViewActivity extends AppCompatActivity {
    ImageView ivBack;
    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Must follow setContentView so the views exist, and must come before photoView is used.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        GlideUtils.load(this, url, photoView);
    }

    public void onViewClicked() {
        finish();
    }
}
