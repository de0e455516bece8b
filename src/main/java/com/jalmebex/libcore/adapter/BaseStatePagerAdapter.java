/*
 * Feeds a ViewPager a list of fragments through FragmentStatePagerAdapter, which may destroy pages
 * that scroll away, save their state and rebuild them later through getItem. Elements of the
 * List<?> must be Fragment instances because getItem casts them, and titles are indexed by the
 * same position as fragments.
 */
package com.jalmebex.libcore.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 通用Fragment适配器
 */
public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {

    public List<?> fragments;
    public List<String> titles;

    public BaseStatePagerAdapter(FragmentManager fragmentManager, List<?> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 获取当前item
     */
    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance for the position, so a page rebuilt after destruction gets
        // that same fragment object back.
        return (Fragment) fragments.get(i);
    }

    //title自定义

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives an empty title for every page.
        return titles != null ? titles.get(position) : "";
    }

    @Override
    public int getCount() {
        // The page count follows the fragments list, and null means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
