/*
 * Lets the user pick up to four images and upload them as payment proof for one order. onCreate
 * reads the order id from the "id" extra. initView sets up a three-column picture grid whose
 * adapter both launches the picker and removes images. Picked images come back through
 * onActivityResult and are appended to the adapter's list, and requestSubmit turns that list into
 * multipart parts sent together with the order id. A successful upload closes the screen.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SelectPictureAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.utils.CommUtils;
import com.ixvanor.school.utils.PictureStartUtils;
import com.ixvanor.school.widget.FullyGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PayScreenshotActivity extends BaseActivity {

    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private final static int REQUEST_PICTURE = 0x6;
    SelectPictureAdapter adapter;
    /**
     * Upper limit on selected images; the picker is asked only for the slots that remain.
     */
    int mMaxCount = 4;
    int mOrderId;

    public static void start(Activity activity, int id) {
        IntentUtils.startActivity(activity, PayScreenshotActivity.class, new BundleBuilder().putId(id).build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_screenshot);
        ButterKnife.bind(this);

        setStatusBar();
        setBack();
        setTitleText("上传支付截图");
        // Falls back to 0 when the extra is absent.
        mOrderId = getIntent().getIntExtra("id", 0);
        initView();
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                requestSubmit();
                break;
        }
    }

    private void requestSubmit() {
        Map<String, String> map = new HashMap<>();
        // The order id is sent as a plain text form field alongside the image parts.
        map.put("id", String.valueOf(mOrderId));
        // Built from the adapter's current images; an empty result stops the submit with a toast.
        List<MultipartBody.Part> list = CommUtils.creatPicturePartList(adapter.getData());

        if (Utils.isEmptyList(list)) {
            ToastUtils.showShort("请上传图片之后再提交");
            return;
        }

        HttpUtils.toSubscribe(HttpUtils.getApi().uploadPayScreenshot(map, list)
                , new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showShort("上传成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void initView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPicture.setLayoutManager(manager);

        // TYPE_ADD adds pictures, TYPE_PICTURE removes the picture at position
        adapter = new SelectPictureAdapter(this, (type, position) -> {
            if (type == SelectPictureAdapter.TYPE_ADD) {
                // With two images already chosen, the picker may return at most 4 - 2 = 2 more.
                PictureStartUtils.selectMorePicture(this, mMaxCount - adapter.getData().size(), REQUEST_PICTURE);

            } else if (type == SelectPictureAdapter.TYPE_PICTURE) {
                List<LocalMedia> list = adapter.getData();
                // Positions outside the current list are ignored.
                if (position >= 0 && position < list.size()) {
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        });
        adapter.setMaxCount(mMaxCount);
        // Tapping an image opens a preview of all chosen images, starting at that one.
        adapter.setOnItemClickListener((type, position, v) -> {
            List<LocalMedia> mData = adapter.getData();
            PictureSelector.create(this).externalPicturePreview(position, mData);
        });

        rvPicture.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE:
                    // A null intent is skipped even when the result is OK.
                    if (data != null) {
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        List<LocalMedia> mData = adapter.getData();
                        // New picks are appended to the existing list rather than replacing it,
                        // and the whole grid is then redrawn.
                        mData.addAll(list);
                        adapter.setData(mData);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
