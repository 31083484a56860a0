/*
 * Shows a fixed explanation layout with a back button, as a plain AppCompatActivity outside
 * BaseActivity, so there is no presenter and no initView or initData step.
 */
package com.valnenex.app.oldman.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenex.app.oldman.R;

/**
 * 子女把关说明页：what the children-check way of ordering does; opened from the pay page.
 */
public class OldGuideZinvActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All text comes from the layout; nothing is read from the intent.
        setContentView(R.layout.activity_guide_zinv_old);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
