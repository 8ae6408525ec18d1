/*
 * Pages through the tutorial images held in Constant.TEACH_IMGS, inflating one image page for each
 * position. The page count is the length of that array, so instantiateItem's index always falls
 * within it.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Constant;

public class TeachAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
    private Context context;

    public TeachAdapter(Context context){
        this.context = context;
    }

    /**
     * The page-change callbacks are empty, so registering this adapter as a listener has no
     * effect.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated without being attached and is then added by hand, because the pager
        // expects instantiateItem to place the page in the container.
        View view =  LayoutInflater.from(context).inflate(R.layout.item_teach, container, false);
        ((ImageView)view.findViewById(R.id.img_teach)).setImageResource(Constant.TEACH_IMGS[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView from instantiateItem so that the pager can drop pages that are off
        // screen.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return Constant.TEACH_IMGS.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // page to its key.
        return v == o;
    }
}
