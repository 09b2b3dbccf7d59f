/*
 * Binds a news row from its list image and title, plus a type label picked by comparing the item's
 * type code with the educational-news constant.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.Constans;
import com.ixvanor.school.model.NewsModel;

import java.util.List;

/**
 * 新闻适配器
 */

public class NewsAdapter extends RefreshAdapter<NewsModel, BaseViewHolder> {

    public NewsAdapter(int layoutResId, List<NewsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // The picture is loaded through the shared list-image loader from the item's URL.
        ImageLoader.loadListImager(item.getImg_url(), iv_pic);

        helper.setText(R.id.tv_title, item.getTitle());

        // The educational type shows the education label; any other value, including 0, falls back
        // to the school label.
        if (item.getType() == Constans.TYPE_EDUCATIONAL_NEWS) {
            helper.setText(R.id.tv_type, "教育新闻");
        } else {
            helper.setText(R.id.tv_type, "学校新闻");
        }
    }
}
