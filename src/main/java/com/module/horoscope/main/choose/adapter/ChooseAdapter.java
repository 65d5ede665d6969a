/*
 * Feeds a ViewPager with one page per zodiac sign and makes it wrap around without end: the page
 * count is Integer.MAX_VALUE and each adapter position maps to a sign through position % 12 in
 * ZodiacRepository. attachToPager must run first, because it stores the pager that
 * getCurrentZodiac and onItemClick read, and it opens the pager on the stored sign. Each page
 * reports its clicks back here, so tapping a page scrolls it to the center.
 */
package com.module.horoscope.main.choose.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.module.horoscope.main.choose.ChooseZodiacItemLy;
import com.module.horoscope.main.choose.ZodiacItemClickListener;

import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class ChooseAdapter extends PagerAdapter implements ZodiacItemClickListener {
    private Context        context;
    private LayoutInflater inflater;
    private ViewPager      viewPager;

    public ChooseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void attachToPager(ViewPager pager) {
        this.viewPager = pager;
        pager.setAdapter(this);
        int current = ZodiacRepository.INSTANCE.getCurrentIndex();
        if (current == -1) {
            current = 0;
        }
        // 6000 is a multiple of 12, so the start page maps back to the same sign and leaves
        // thousands of pages to swipe left; index 3 gives item 6003, and 6003 % 12 = 3.
        current = 6000 + current;
        pager.setCurrentItem(current);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with no parent and added to the container by hand; the view itself
        // is returned as the page key, which is why isViewFromObject compares by identity.
        ChooseZodiacItemLy view = (ChooseZodiacItemLy) inflater.inflate(R.layout.ap, null);
        int index = position % 12;
        ZodiacSign zodiac = ZodiacRepository.INSTANCE.getZodiac(index);
        view.bind(position, zodiac);
        view.setItemListener(this);
        container.addView(view);
        return view;
    }

    public final ZodiacSign getCurrentZodiac() {
        int current = viewPager.getCurrentItem();
        return ZodiacRepository.INSTANCE.getZodiac((current % 12));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final void onItemClick(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

}
