/*
 * Builds the home screen, which has two auto-playing image banners, a list of recommended news
 * items and a set of tiles that open other screens. onCreateView binds the views, then initView
 * creates the three adapters, and then the request chain starts. requestTopAdvertisement,
 * requestBottomAdvertisement and requestRecommendation each send their request through
 * HttpUtils.toSubscribe and then call the next method in the chain. Each response callback writes
 * its list into the adapter that initView made, so initView must run before the first request.
 * Most tiles open their screen only when CommUtils reports a login that is not a visitor login.
 */
package com.ixvanor.school.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.mine.widget.roll.hintview.ColorPointHintView;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.home.ClassAssignmentActivity;
import com.ixvanor.school.activity.home.EducationalNewsActivity;
import com.ixvanor.school.activity.home.EducationalNewsDetailsActivity;
import com.ixvanor.school.activity.home.NoticeAnnouncementActivity;
import com.ixvanor.school.activity.home.SchoolIntroductionActivity;
import com.ixvanor.school.activity.home.SchoolNewsActivity;
import com.ixvanor.school.activity.home.SchoolUniformActivity;
import com.ixvanor.school.activity.home.ToTheSchoolActivity;
import com.ixvanor.school.adapter.AdvertisementAdapter;
import com.ixvanor.school.adapter.NewsAdapter;
import com.ixvanor.school.common.Constans;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseFragment;
import com.ixvanor.school.model.AdvertisementModel;
import com.ixvanor.school.model.NewsModel;
import com.ixvanor.school.utils.CommUtils;

import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * TYPE_TOP and TYPE_BOTTOM are passed as the second argument of lookAdvertisement, so the same
     * endpoint serves the upper banner and the lower banner.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rpv_advertisement_top)
    RollPagerView rpvAdvertisementTop;
    @BindView(R.id.rpv_advertisement_bottom)
    RollPagerView rpvAdvertisementBottom;
    @BindView(R.id.rv_recommendation)
    RecyclerView rvRecommendation;

    /**
     * These adapters are null until initView runs, and the request callbacks write into them, so
     * any new request must be sent after initView.
     */
    AdvertisementAdapter advertisementTopAdapter;
    AdvertisementAdapter advertisementBottomAdapter;
    NewsAdapter recommendationAdapter;

    /**
     * Holds the result of ButterKnife.bind so that onDestroyView can clear the bound view fields
     * and click listeners.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitleText(tvCommonTitle, getString(R.string.str_home));
        // Order matters here: the adapters must exist before requestTopAdvertisement starts the
        // chain whose callbacks fill them.
        initView();
        requestTopAdvertisement();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the four bound view fields are null, so nothing may touch tvCommonTitle or
        // the banners until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * The fragment is given an empty arguments bundle, so nothing in this class reads any
     * argument.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.cl_to_the_school, R.id.ll_notice_announcement, R.id.ll_class_assignment, R.id.cl_school_introduction
            , R.id.ll_school_news, R.id.ll_educational_news, R.id.ll_school_uniform})
    public void onClick(View view) {
        // Access rules differ by tile: school introduction opens with no check, educational news
        // needs only CommUtils.isLogin, and the other five also need !isLoginVisitor. If a check
        // fails, this method starts nothing.
        switch (view.getId()) {
            //                                  到校报
            case R.id.cl_to_the_school:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    ToTheSchoolActivity.start(getActivity());
                }
                break;
            //                                  通知公告
            case R.id.ll_notice_announcement:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    NoticeAnnouncementActivity.start(getActivity());
                }
                break;
            //                                  班级作业
            case R.id.ll_class_assignment:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    ClassAssignmentActivity.start(getActivity());
                }
                break;
            //                                  学校介绍
            case R.id.cl_school_introduction:
                SchoolIntroductionActivity.start(getActivity());
                break;
            //                                  校园新闻
            case R.id.ll_school_news:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    SchoolNewsActivity.start(getActivity());
                }
                break;
            //                                  教育资讯
            case R.id.ll_educational_news:
                if (CommUtils.isLogin(getActivity())) {
                    EducationalNewsActivity.start(getActivity());
                }
                break;
            //                                  校服商城
            case R.id.ll_school_uniform:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    SchoolUniformActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The hint dots of both banners use white for the current page and the gray color for the
        // other pages.
        int selectedColor = getResources().getColor(R.color.cl_white);
        int normalColor = getResources().getColor(R.color.cl_gray_9);
        advertisementTopAdapter = new AdvertisementAdapter(getActivity(), rpvAdvertisementTop);
        // Both banners use the same play delay of 4500, so they advance at the same rate.
        rpvAdvertisementTop.setPlayDelay(4500);
        rpvAdvertisementTop.setAdapter(advertisementTopAdapter);
        rpvAdvertisementTop.setHintView(new ColorPointHintView(getContext(), selectedColor, normalColor));

        advertisementBottomAdapter = new AdvertisementAdapter(getActivity(), rpvAdvertisementBottom);
        rpvAdvertisementBottom.setPlayDelay(4500);
        rpvAdvertisementBottom.setAdapter(advertisementBottomAdapter);
        rpvAdvertisementBottom.setHintView(new ColorPointHintView(getContext(), selectedColor, normalColor));

        // With nested scrolling turned off, the list does not send nested scroll events to a
        // scrolling parent.
        rvRecommendation.setNestedScrollingEnabled(false);
        // The adapter starts with no data, and requestRecommendation later fills it through
        // setNewData.
        recommendationAdapter = new NewsAdapter(R.layout.item_news, null);
        rvRecommendation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecommendation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so a click always resolves to the
                // item from the latest setNewData call. Only that item's id is passed to the
                // detail screen.
                NewsModel newsModel = recommendationAdapter.getData().get(position);
                EducationalNewsDetailsActivity.start(getActivity(),newsModel.getId());
            }
        });
        // Adds a vertical divider between the news rows.
        rvRecommendation.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvRecommendation.setAdapter(recommendationAdapter);
    }

    // 请求顶部宣传图
    private void requestTopAdvertisement() {
        // The result is handed to the banner on the UI thread. runOnUiThread runs it at once if
        // already on that thread, and otherwise posts it. A result that comes after the fragment
        // has left its activity is dropped.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookAdvertisement(SysInfo.getId(), TYPE_TOP), new ProgressSubscriber<List<AdvertisementModel>>(getContext(), false) {
            // The getActivity() null check is needed because runOnUiThread is reached through the
            // activity.
            @Override
            public void onNext(List<AdvertisementModel> list) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> advertisementTopAdapter.setImgs(list));
                }
            }

            // Failure handling is left entirely to ProgressSubscriber, and the top banner keeps
            // whatever images it already had.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
        // This call does not depend on the result of the top request, so a failed top banner still
        // lets the bottom banner and the news list load.
        requestBottomAdvertisement();
    }

    // 底部宣传图
    private void requestBottomAdvertisement() {
        // It is the same request as the top banner, with TYPE_BOTTOM selecting the lower banner's
        // images.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookAdvertisement(SysInfo.getId(), TYPE_BOTTOM), new ProgressSubscriber<List<AdvertisementModel>>(getContext(), false) {
            @Override
            public void onNext(List<AdvertisementModel> list) {
                if (getActivity() != null) {
                    // The result goes to the lower banner's adapter under the same activity guard
                    // as the top banner.
                    getActivity().runOnUiThread(() -> advertisementBottomAdapter.setImgs(list));
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
        // This is the last link in the chain, and like the call before it, it does not depend on
        // how the bottom request turns out.
        requestRecommendation();
    }

    private void requestRecommendation() {
        // Fixed arguments: the educational-news type constant, then 1 and 10, with the same values
        // on every load.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookrecommendation(SysInfo.getId(), Constans.TYPE_EDUCATIONAL_NEWS, 1, 10), new ProgressSubscriber<List<NewsModel>>(getContext(), false) {
            @Override
            public void onNext(List<NewsModel> newsModels) {
                // setNewData replaces the whole list rather than appending, so each response fully
                // replaces what the click handler indexes.
                recommendationAdapter.setNewData(newsModels);
            }

            @Override
            public void onFail(Throwable e) {
                // As with the banners, the default ProgressSubscriber handling is all that runs,
                // and the list stays as it was.
                super.onFail(e);
            }
        });
    }

}
