/*
 * Shows a swipeable preview of a list of pictures that opens at a chosen one. start packs the
 * picture list and a starting index into the launch intent. onCreate reads them back from the "id"
 * and "content" extras. initViewPageAdapterData then hands the list to a SimpleFragmentAdapter on
 * the PreviewViewPager and jumps to the starting page.
 */
package com.ixvanor.school.activity.common;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.adapter.SimpleFragmentAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 图片详情页面
 */
public class PicturePreviewActivity extends BaseActivity implements SimpleFragmentAdapter.OnCallBackActivity {


    private PreviewViewPager previewViewPager;

    private List<LocalMedia> images;

    /**
     * Starting page index read from the "id" extra; it is 0 when the extra is absent.
     */
    int position;
    /**
     * Holds the getPosition value of the LocalMedia shown on the starting page, read in
     * initViewPageAdapterData.
     */
    int index;
    SimpleFragmentAdapter adapter;


    /**
     * id is the zero-based index of the picture to show first; for example, 2 opens the third
     * picture of pictures.
     */
    public static void start(Activity activity, ArrayList<LocalMedia> pictures, int id) {
        IntentUtils.startActivity(activity, PicturePreviewActivity.class,
                new BundleBuilder().putId(id).putParcelableArrayList(pictures).build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        setStatusBar();
        setBack();
        setTitleText("图片详情");
        position = getIntent().getIntExtra("id", 0);
        images = getIntent().getParcelableArrayListExtra("content");
        previewViewPager = findViewById(R.id.previewViewPager);
        initViewPageAdapterData();
    }

    private void initViewPageAdapterData() {
        // The activity is passed twice: once as the context and once as the OnCallBackActivity
        // listener.
        adapter = new SimpleFragmentAdapter(images, this, this);
        previewViewPager.setAdapter(adapter);
        previewViewPager.setCurrentItem(position);
        // The size check stops get(position) from running on an empty list, where even index 0
        // would throw.
        if (images.size() > 0) {
            index = images.get(position).getPosition();
        }
    }

    @Override
    public void onActivityBackPressed() {

    }

}
