/*
 * Shows the logged-in user's profile and, for parents, a list of bound children with an add
 * action. onCreate sends the profile request for every role. The children list, its adapter and
 * its request are set up only when SysInfo reports a parent. Adding a child opens a dialog whose
 * callbacks either just dismiss it or dismiss it and reload the list from the server.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.BindingChildrenAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.BindingChildrenModel;
import com.ixvanor.school.model.PersonalModel;
import com.ixvanor.school.widget.holder.AddChildViewHolder;

import java.util.List;

/**
 * 个人资料. A parent also sees the bound children (one of them on top) and can bind another one.
 */
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_mobile)
    TextView tvPersonalMobile;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.ll_children)
    LinearLayout llChildren;
    @BindView(R.id.rv_children)
    RecyclerView rvChildren;

    /**
     * Null unless the user is a parent; requestChildren writes into it, so it must only be called
     * after the parent branch of onCreate has run.
     */
    BindingChildrenAdapter adapter;

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, PersonalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);

        setStatusBar();
        setBack();
        setTitleText("个人资料");

        requestPersonal();

        // 子女列表只对家长显示
        if (SysInfo.isParent()) {
            llChildren.setVisibility(View.VISIBLE);
            // Starts with no rows; requestChildren fills it once the list arrives.
            adapter = new BindingChildrenAdapter(R.layout.item_binding_children, null);
            rvChildren.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off, so the list does not take part in an enclosing parent's
            // nested scrolling.
            rvChildren.setNestedScrollingEnabled(false);
            rvChildren.setAdapter(adapter);
            requestChildren();
        }
    }

    @OnClick({R.id.tv_add_child})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_child:
                showAddChildDialog();
                break;
        }
    }

    private void requestPersonal() {
        // Fetches the profile by the current user's id and copies name, mobile and school name
        // into the three header fields.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookPersonal(SysInfo.getId()), new ProgressSubscriber<PersonalModel>(this) {
            @Override
            public void onNext(PersonalModel model) {
                tvPersonalName.setText(model.getName());
                tvPersonalMobile.setText(model.getMobile());
                tvSchoolName.setText(model.getSchool_name());
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    private void requestChildren() {
        // Also serves as the refresh after a child is added; each response goes to setNewData
        // whole, so every reload passes the full server list, not just the new child.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookBindingChildren(SysInfo.getId()), new ProgressSubscriber<List<BindingChildrenModel>>(this, false) {
            @Override
            public void onNext(List<BindingChildrenModel> list) {
                adapter.setNewData(list);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 添加子女: on success the dialog closes and the children list is reloaded.
     */
    private void showAddChildDialog() {
        // A new dialog and view holder are built on every tap, so no state carries over between
        // openings.
        final Dialog dialog = new Dialog(this, R.style.dialog_content);
        AddChildViewHolder holder = new AddChildViewHolder();
        View view = holder.initViewHolder(this);
        holder.setCallback(new AddChildViewHolder.AddChildCallback() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void addComplete() {
                dialog.dismiss();
                // Reloading from the server picks up the newly bound child instead of inserting it
                // locally.
                requestChildren();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
