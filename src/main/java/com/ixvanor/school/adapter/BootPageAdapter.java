/*
 * Pages through a fixed list of guide views supplied by the caller, adding each view to the pager
 * when it is shown and removing it when it is dropped. The last page's enter button records that
 * the boot pages were seen and opens the main screen.
 */
package com.ixvanor.school.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.SPUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.Constans;

import java.util.List;

public class BootPageAdapter extends PagerAdapter {

    private List<View> mViewData;
    private Context mContext;

    public BootPageAdapter(Context mContext, List<View> mViewData) {
        this.mContext = mContext;
        this.mViewData = mViewData;
    }

    @Override
    public int getCount() {
        // Utils.isEmptyList decides the empty case, and an empty list yields zero pages.
        return !Utils.isEmptyList(mViewData) ? mViewData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key is the view itself, as returned by instantiateItem, so an identity check
        // is enough to match them.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewData.get(position));
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViewData.get(position));
        // Only the last page is searched for tv_enter, so only that page's layout needs the
        // button.
        if(position == mViewData.size() - 1){
            TextView tvEnter = mViewData.get(position).findViewById(R.id.tv_enter);
            tvEnter.setOnClickListener((v)->enterMain());
        }
        return mViewData.get(position);
    }

    private void enterMain(){
        // Storing false makes StartPageActivity skip the boot pages on later launches.
        SPUtils.putSharePre(mContext, Constans.Shared.IS_FRIST_ENTRY, false);
        // The cast requires that the adapter was built with an Activity as its context.
        IntentUtils.startActivity((Activity) mContext, MainActivity.class, null, true);
    }
}
