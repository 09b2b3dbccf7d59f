/*
 * Form for publishing a class assignment with text, up to nine pictures and a target class. The
 * class starts as an all-classes entry. Tapping the class row fetches the teacher's classes, puts
 * that entry in front of them and shows the list in a dialog. Pictures come from a picker started
 * with REQUEST_PICTURE and are appended in onActivityResult. Tapping a picture previews it, and
 * its remove action deletes it. The title button sends a multipart request when pictures exist and
 * plain fields when none do. On success it calls IntentUtils.setResultNullActivity and shows a
 * toast.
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

/**
 * @description 班级作业-发布
 */
public class ClassAssignmentReleaseActivity extends BaseActivity {

    /**
     * Label of the pseudo-class that stands for every class. It is used both as the starting
     * choice and as the first row of the class dialog.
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
     * Upper limit on pictures. The picker is asked only for the number still free; for example,
     * with 4 already chosen it may return up to 5.
     */
    int mMaxCount = 9;

    /**
     * Chosen target class. initView sets it to the all-classes entry, and it is replaced whenever
     * a dialog row is picked.
     */
    TeacherClassModel mClass = null;

    /**
     * Request code that matches the picker's result in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 6;

    public static void startResult(Activity activity, int requestCode) {
        IntentUtils.startResultActivity(activity, ClassAssignmentReleaseActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_assignment_release);
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText(R.string.str_class_assignment);
        setTitleRightText("发表", view -> {
            requestReleaseAssignment();
        });
        initView();
    }

    @OnClick(R.id.ll_class_assignment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_class_assignment:
                requestTeacherClass();
                break;
        }
    }

    private void requestTeacherClass() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookTeacherClass(SysInfo.getId())
                , new ProgressSubscriber<List<TeacherClassModel>>(this) {
                    @Override
                    public void onNext(List<TeacherClassModel> list) {
                        // The all-classes entry goes in at index 0. So dialog row 0 means all
                        // classes, and row n is the server's class at index n-1.
                        list.add(0, TeacherClassModel.getUnlimited(TEXT_ALL_CLASS));

                        showTeacherClassDialog(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void showTeacherClassDialog(List<TeacherClassModel> list) {
        TeacherClassAdapter classAdapter = new TeacherClassAdapter(this, list);
        new AlertDialog.Builder(this)
                .setAdapter(classAdapter, (dialog, which) -> {
                    // which is the index of the tapped row, taken from the same list given to the
                    // adapter, prepended entry included.
                    mClass = list.get(which);
                    tvClassAssignment.setText(mClass.getClass_name());
                })
                .show();
    }

    private void initView() {
        mClass = TeacherClassModel.getUnlimited(TEXT_ALL_CLASS);
        tvClassAssignment.setText(mClass.getClass_name());

        // Thumbnails are laid out in a vertical grid of three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPicture.setLayoutManager(manager);

        // TYPE_ADD: add pictures, TYPE_PICTURE: remove the picture at position
        adapter = new SelectPictureAdapter(this, (type, position) -> {
            if (type == SelectPictureAdapter.TYPE_ADD) {
                // Asking for mMaxCount minus the current count keeps the total at or below
                // mMaxCount.
                PictureStartUtils.selectMorePicture(this, mMaxCount - adapter.getData().size(), REQUEST_PICTURE);
            } else if (type == SelectPictureAdapter.TYPE_PICTURE) {
                List<LocalMedia> list = adapter.getData();
                // A position outside the list is ignored instead of throwing
                // IndexOutOfBoundsException.
                if (position >= 0 && position < list.size()) {
                    list.remove(position);
                    // The adapter's list is edited in place, and then only the removed row is
                    // notified.
                    adapter.notifyItemRemoved(position);
                }
            }
        });
        adapter.setMaxCount(mMaxCount);
        adapter.setOnItemClickListener((viewType, position, v) -> {
            List<LocalMedia> selectList = adapter.getData();
            // Previews the whole selected list, starting at the tapped picture.
            PictureSelector.create(ClassAssignmentReleaseActivity.this).externalPicturePreview(position, selectList);
        });
        rvPicture.setAdapter(adapter);
    }

    /**
     * Returns an empty string for the all-classes entry, otherwise the chosen class id as text;
     * for example, id 12 gives "12".
     */
    public String getClassId() {
        String classId = "";
        if (!mClass.isUnlimited() && mClass != null) {
            classId = String.valueOf(mClass.getId());
        }
        return classId;
    }


    private void requestReleaseAssignment() {
        String title = getTextViewText(etContent);

        Observable observable;
        // With at least one picture, user id, title and class id go as a field map plus picture
        // parts. With none, the same three values go as plain arguments.
        if (!Utils.isEmptyList(adapter.getData())) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", SysInfo.getId());
            map.put("title", title);
            map.put("class_id", getClassId());
            // CommUtils.creatPicturePartList turns the selected pictures into the
            // MultipartBody.Part list sent with the map.
            List<MultipartBody.Part> list = CommUtils.creatPicturePartList(adapter.getData());

            observable = HttpUtils.getApi().releaseClassAssignment(map, list);
        } else {
            observable = HttpUtils.getApi().releaseClassAssignment(SysInfo.getId(), title, getClassId());
        }
        HttpUtils.toSubscribe(observable, new ProgressSubscriber<Object>(this) {
            @Override
            public void onNext(Object object) {
                // Runs only after the server accepts the assignment. The calling screen's
                // onActivityResult then decides whether to refresh.
                IntentUtils.setResultNullActivity(ClassAssignmentReleaseActivity.this);
                ToastUtils.showShort("发布成功");
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICTURE:
                // A cancelled picker or a null intent leaves the current selection unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> list = adapter.getData();
                    // New picks are appended after the existing ones. The combined list is then
                    // set back and the whole grid is redrawn.
                    list.addAll(selectList);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
