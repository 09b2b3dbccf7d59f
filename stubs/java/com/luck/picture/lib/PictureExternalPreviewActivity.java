// Stand-in for the picture picker library's external preview screen (com.luck.picture.lib, 2.x API),
// which no registry serves. Written from the app's callers; holds only what
// PictureSelector.externalPicturePreview needs. Declare it in the app's AndroidManifest.xml.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.luck.picture.lib.adapter.SimpleFragmentAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.List;

/**
 * Full-screen pager over the "previewSelectList" pictures, opened at "position"; a tap closes it.
 */
public class PictureExternalPreviewActivity extends Activity implements SimpleFragmentAdapter.OnCallBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> images = getIntent().getParcelableArrayListExtra(PictureSelector.EXTRA_PREVIEW_LIST);
        PreviewViewPager viewPager = new PreviewViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new SimpleFragmentAdapter(images, this, this));
        viewPager.setCurrentItem(getIntent().getIntExtra(PictureSelector.EXTRA_POSITION, 0));
    }

    @Override
    public void onActivityBackPressed() {
        finish();
    }
}
