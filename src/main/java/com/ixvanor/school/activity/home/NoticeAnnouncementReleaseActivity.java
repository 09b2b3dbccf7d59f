/*
 * Lets a teacher compose a notice from text, pictures shown in a three-column grid, and a target
 * class picked from a dialog. The class choice starts as an all-classes entry. Tapping the class
 * row fetches the teacher's classes, puts that entry first and shows them in a list dialog, and
 * the pick replaces mClass. The title button posts the notice, as a multipart request when
 * pictures are selected and as plain fields otherwise. On success it reports back to the calling
 * screen. Pictures come back from the picker through onActivityResult, which appends them to the
 * adapter's list.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SelectPictureAdapter;
import com.ixvanor.school.adapter.TeacherClassAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.TeacherClassModel;
import com.ixvanor.school.utils.CommUtils;
import com.ixvanor.school.utils.PictureStartUtils;
import com.ixvanor.school.widget.FullyGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class NoticeAnnouncementReleaseActivity extends BaseActivity {

    public static void startResult(Activity activity,int requestCode){
        IntentUtils.startResultActivity(activity,NoticeAnnouncementReleaseActivity.class,requestCode);
    }

    /**
     * Display name of the catch-all class entry. It is used both for the initial choice and as the
     * first row of the class dialog.
     */
    public static final String TEXT_ALL_CLASS = "全部班级";

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;

    @BindView(R.id.ll_class_assignment)
    LinearLayout llClassAssignment;

    @BindView(R.id.tv_class_assignment)
    TextView tvClassAssignment;

    SelectPictureAdapter adapter;

    /**
     * Currently chosen class. initView sets it to the all-classes entry, so getClassId has a value
     * before any dialog pick.
     */
    TeacherClassModel mClass = null;
    /**
     * Total picture limit. The picker is asked only for the remainder; for example, with 4
     * pictures already chosen it may return up to 5.
     */
    int mMaxCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_announcement_release);
        ButterKnife.bind(this);

        setStatusBar();
        setBack();
        setTitleText(R.string.str_notice_announcement);
        setTitleRightText("发表",view -> requestReleaseNotice());
        initView();
    }

    @OnClick(R.id.ll_class_assignment)
    public void onClick(View view){
        if(view.getId() == R.id.ll_class_assignment){
            requestTeacherClass();
        }
    }

    private void requestTeacherClass(){
        HttpUtils.toSubscribe(HttpUtils.getApi().lookTeacherClass(SysInfo.getId()),
                new ProgressSubscriber<List<TeacherClassModel>>(NoticeAnnouncementReleaseActivity.this) {
                    @Override
                    public void onNext(List<TeacherClassModel> list) {
                        // The all-classes entry goes at index 0, so the dialog's which index maps
                        // straight into this same list.
                        list.add(0,TeacherClassModel.getUnlimited(TEXT_ALL_CLASS));
                        showTeacherClassDialog(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void showTeacherClassDialog(List<TeacherClassModel> list){
        TeacherClassAdapter classAdapter = new TeacherClassAdapter(this,list);
        new AlertDialog.Builder(this).setAdapter(classAdapter,(dialog, which) -> {
            mClass = list.get(which);
            tvClassAssignment.setText(mClass.getClass_name());
        }).show();
    }

    private void initView(){
        mClass = TeacherClassModel.getUnlimited(TEXT_ALL_CLASS);
        tvClassAssignment.setText(mClass.getClass_name());

        // Vertical grid with three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPicture.setLayoutManager(manager);
        // TYPE_ADD: add pictures, TYPE_PICTURE: remove the picture at position
        adapter = new SelectPictureAdapter(this, (type, position) -> {
            if (type == SelectPictureAdapter.TYPE_ADD) {
                PictureStartUtils.selectMorePicture(NoticeAnnouncementReleaseActivity.this, mMaxCount - adapter.getData().size(), REQUEST_PICTURE);
            } else if (type == SelectPictureAdapter.TYPE_PICTURE) {
                List<LocalMedia> selectionMedias = adapter.getData();
                // The bounds check skips a position that no longer exists in the list, so remove
                // cannot go out of range.
                if (position >= 0 && position < selectionMedias.size()) {
                    selectionMedias.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        });

        adapter.setMaxCount(mMaxCount);
        // Tapping a picture previews the whole selection, starting at the tapped position.
        adapter.setOnItemClickListener((type, position, view) -> {
            List<LocalMedia> selectList = adapter.getData();
            PictureSelector.create(NoticeAnnouncementReleaseActivity.this).externalPicturePreview(position, selectList);
        });
        rvPicture.setAdapter(adapter);
    }

    /**
     * Returns an empty string for the all-classes entry and the class id as text otherwise. This
     * is the value sent as class_id.
     */
    public String getClassId() {
        if(mClass.isUnlimited() || mClass == null){
            return "";
        }
        return String.valueOf(mClass.getId());
    }

    private void requestReleaseNotice(){
        String content = getTextViewText(etContent);

        Observable observable;
        // With pictures, the notice goes out as a field map plus the picture parts built from the
        // selection. Without pictures, the same user id, text and class id go as plain arguments.
        if(!Utils.isEmptyList(adapter.getData())){
            Map<String,String> map = new HashMap<>();
            map.put("user_id",SysInfo.getId());
            map.put("title",content);
            map.put("class_id",getClassId());
            List<MultipartBody.Part> fileList = CommUtils.creatPicturePartList(adapter.getData());
            observable = HttpUtils.getApi().releaseNoticeAnnouncement(map,fileList);
        }else{
            observable =  HttpUtils.getApi().releaseNoticeAnnouncement(SysInfo.getId(),content,getClassId());
        }
        HttpUtils.toSubscribe(observable, new ProgressSubscriber<Object>(this){
            @Override
            public void onNext(Object o) {
                // Reports success back to the screen that started this one for a result.
                IntentUtils.setResultNullActivity(NoticeAnnouncementReleaseActivity.this);
                ToastUtils.showShort("发布成功");
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Request code for the picture picker, matched in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 6;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored. New pictures are appended to the existing
        // selection rather than replacing it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICTURE && data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            List<LocalMedia> selectList = adapter.getData();
            selectList.addAll(list);
            adapter.setData(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
