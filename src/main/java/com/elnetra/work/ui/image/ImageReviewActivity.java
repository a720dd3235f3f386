package com.elnetra.work.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnetra.work.widget.BaseImageView;
import com.salmontech.elnetra.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全屏查看图片，左右滑动切换，点击图片关闭。
 */
public class ImageReviewActivity extends AppCompatActivity {
    private static final String KEY_POSITION = "position";
    private static final String KEY_PATHS = "paths";

    public static void start(Context context, String path) {
        start(context, 0, Collections.singletonList(path));
    }

    public static void start(Context context, int position, List<?> paths) {
        ArrayList<String> list = new ArrayList<>();
        for (Object path : paths) {
            list.add(String.valueOf(path));
        }
        Intent intent = new Intent(context, ImageReviewActivity.class)
                .putExtra(KEY_POSITION, position)
                .putStringArrayListExtra(KEY_PATHS, list);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private TextView indexView;
    private List<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_review);
        paths = getIntent().getStringArrayListExtra(KEY_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        indexView = findViewById(R.id.tvImageIndex);
        ViewPager pager = findViewById(R.id.imageReviewPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseImageView imageView = new BaseImageView(container.getContext());
                imageView.loadPic(paths.get(position));
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), paths.size() - 1));
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        indexView.setText(paths.isEmpty() ? "" : (position + 1) + "/" + paths.size());
    }
}
