package com.ixvanor.school.activity.start;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.R;
import com.ixvanor.school.adapter.BootPageAdapter;
import com.ixvanor.school.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页. Shown once on first launch; tv_enter on the last page (wired by BootPageAdapter) opens
 * MainActivity.
 */
public class BootPageActivity extends BaseActivity {

    private static final String[] TITLES = {"家校互通", "到校签到", "校服商城"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        setStatusBar();

        ViewPager vpBoot = findViewById(R.id.vp_boot);
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            View page = inflater.inflate(R.layout.item_boot_page, vpBoot, false);
            ((TextView) page.findViewById(R.id.tv_boot_title)).setText(TITLES[i]);
            // 只有最后一页显示"立即体验"
            page.findViewById(R.id.tv_enter).setVisibility(i == TITLES.length - 1 ? View.VISIBLE : View.GONE);
            pages.add(page);
        }
        // The adapter casts its context to Activity when entering the main page.
        vpBoot.setAdapter(new BootPageAdapter(this, pages));
    }
}
