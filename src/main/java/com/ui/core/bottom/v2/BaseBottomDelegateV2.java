/*
 * Hosts a bottom tab bar and a container of child delegates, one per tab. onCreate asks the
 * subclass for an ordered map of TextMetrics to BottomItemDelegate and splits it into two parallel
 * lists. onLazyInitView inflates one bar item per entry, tints the initial item and hands all the
 * delegates to MMqIfDd. A click only reports the tab to tabClickListener; the visual change and
 * the delegate swap are done by highlightTab and switchToTab. Tab index i refers to the same entry
 * in both lists and to the i-th bar child.
 */
package com.ui.core.bottom.v2;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.module.horoscope.widget.TextMetrics;
import com.ui.core.R;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import me.yokeyword.fragmentation.wOoSAXN;

//底部Tab 标题+icon 多delegate 切换
public abstract class BaseBottomDelegateV2 extends CoreDelegate implements View.OnClickListener {
    private ArrayList<TextMetrics> tabItems = new ArrayList<>();
    private ArrayList<BottomItemDelegate> tabDelegates = new ArrayList<>();
    private LinkedHashMap<TextMetrics, BottomItemDelegate> itemDelegateMap = new LinkedHashMap<>();
    public OnBottomTabClickListener tabClickListener;
    /**
     * selectedPosition is the tab whose delegate is currently shown, and switchToTab reads it as
     * the outgoing tab.
     */
    private int selectedPosition = 0;
    private int initialPosition = 0;
    private  LinearLayoutCompat bottomBar;
    /**
     * Red is kept when provideSelectedColor returns 0.
     */
    private int selectedColor = Color.RED;
    private int backgroundColorRes=android.R.color.white;

    public abstract LinkedHashMap<TextMetrics, BottomItemDelegate> createItems(BottomItemsBuilder builder);

    public abstract int getInitialPosition();

    /**
     * delegate 默认底部bar 的选中item 颜色 （不依赖资源文件），返回0时使用默认颜色
     *
     * @return color int
     */
    @ColorInt
    public abstract int provideSelectedColor();

    public final int getSelectedColor(){
        return selectedColor;
    }

    public final LinearLayoutCompat getBottomBar(){
        return bottomBar;
    }

    /**
     * 与实现的TabItem 顺序对应
     */
    public final ArrayList<TextMetrics> getTabItems(){
        return tabItems;
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_bottom;
    }

    @Override
    public final void onBindView( View rootView) {
        bottomBar=rootView.findViewById(R.id.bottom_bar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialPosition = getInitialPosition();
        selectedPosition = initialPosition;
        if(provideSelectedColor()!=0){
            selectedColor=provideSelectedColor();
        }
        // This overrides the white default, so the bar's parent is always given a transparent
        // background.
        backgroundColorRes=android.R.color.transparent;

        LinkedHashMap<TextMetrics, BottomItemDelegate> items = createItems(new BottomItemsBuilder());
        // Copying into a LinkedHashMap keeps the subclass's insertion order; a repeated
        // TextMetrics key keeps only one entry, so each tab needs a distinct key.
        itemDelegateMap.putAll(items);

        Iterator<Map.Entry<TextMetrics, BottomItemDelegate>> iterator = itemDelegateMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TextMetrics, BottomItemDelegate> entry = iterator.next();
            TextMetrics tabItem = entry.getKey();
            BottomItemDelegate delegate = entry.getValue();
            tabItems.add(tabItem);
            tabDelegates.add(delegate);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState, View rootView) {
        ((ViewGroup) bottomBar.getParent()).setBackgroundResource(backgroundColorRes);

        int size = itemDelegateMap.size();
        for (int i = 0; i < size; i++) {
            // Inflating with bottomBar as the parent attaches the item, so in an initially empty
            // bar the new item is child i.
            LayoutInflater.from(getContext()).inflate(R.layout.bottom_item_icon_text_layout_v2, bottomBar);
            RelativeLayout item = (RelativeLayout) bottomBar.getChildAt(i);
            // This index tag is what onClick reports as the tab position.
            item.setTag(i);
            item.setOnClickListener(this);
            AppCompatImageView itemIcon = (AppCompatImageView) item.getChildAt(0);
            AppCompatTextView itemTitle = (AppCompatTextView) item.getChildAt(1);

            TextMetrics tabItem = tabItems.get(i);
            int unSelectedColor = getResources().getColor(R.color.tab_unselect_color);

            // Every item starts with the unselected icon from getHeight(); the initial tab is then
            // re-tinted with the getWidth() icon and the selected text color.
            setTintedIcon(itemIcon, unSelectedColor, tabItem.getHeight());
            itemTitle.setText(tabItem.getPadding());
            if (i == initialPosition) {
                itemTitle.setTextColor(selectedColor);
                setTintedIcon(itemIcon, selectedColor, tabItem.getWidth());
            }
        }
        // This is an array of the delegates in tab order, given to MMqIfDd together with the
        // container id and the initial index.
        wOoSAXN[] delegates = tabDelegates.toArray(new wOoSAXN[size]);
        MMqIfDd(R.id.bottom_bar_delegate_container, initialPosition, delegates);
    }

    public final void resetAllTabs(){
        // The loop walks bar children by index and reads tabItems at the same index, so the bar
        // must not hold more children than there are tabs.
        int itemCount = bottomBar.getChildCount();
        for(int i=0;i<itemCount;i++){
            TextMetrics tabItem = tabItems.get(i);
            RelativeLayout item = (RelativeLayout) bottomBar.getChildAt(i);
            AppCompatImageView itemIcon = (AppCompatImageView) item.getChildAt(0);
            AppCompatTextView itemTitle = (AppCompatTextView) item.getChildAt(1);
            int unSelectedColor = getResources().getColor(R.color.tab_unselect_color);
            setTintedIcon(itemIcon, unSelectedColor, tabItem.getHeight());
            itemTitle.setTextColor(unSelectedColor);
        }
    }

    @Override
    public void onClick(View v) {
        // This only reports the click; tabClickListener is used without a null check, so it must
        // be set before any tab is tapped.
        int tag = (int) v.getTag();
        tabClickListener.onTabClick(v,tag);
    }

    public final void highlightTab(View it,int index){
        TextMetrics tabItem = tabItems.get(index);
        // All tabs are reset first so that only the tapped item ends up highlighted; this does not
        // change selectedPosition.
        resetAllTabs();
        RelativeLayout item = (RelativeLayout) it;
        AppCompatImageView itemIcon = (AppCompatImageView) item.getChildAt(0);
        AppCompatTextView itemTitle = (AppCompatTextView) item.getChildAt(1);
        setTintedIcon(itemIcon, selectedColor, tabItem.getWidth());
        itemTitle.setTextColor(selectedColor);
    }

    public final void switchToTab(int currentPosition) {
        // The old position is read before it is overwritten; for example, with tab 0 shown,
        // switchToTab(2) passes delegates 2 and 0, then stores 2.
        MMqIfDd(tabDelegates.get(currentPosition), tabDelegates.get(selectedPosition));
        selectedPosition= currentPosition;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        for (int i = 0; i < tabItems.size(); i++) {
            TextMetrics tabItem = tabItems.get(i);
            RelativeLayout item = (RelativeLayout) bottomBar.getChildAt(i);
            AppCompatTextView itemTitle = (AppCompatTextView) item.getChildAt(1);
            // Each title is re-applied from getPadding() so the text resolved under the new
            // configuration is shown; this assumes one bar child per tab already exists.
            itemTitle.setText(tabItem.getPadding());
        }
    }

    public final void setTintedIcon(AppCompatImageView view, int color, int drawable) {
        Drawable tintedIcon = ContextCompat.getDrawable(gpEhsiU(), drawable);
        if (tintedIcon != null) {
            // mutate gives this icon its own state so the tint does not spread to other drawables
            // from the same resource; a missing drawable leaves the view unchanged.
            tintedIcon = DrawableCompat.wrap(tintedIcon).mutate();
            DrawableCompat.setTint(tintedIcon, color);
            view.setImageDrawable(tintedIcon);
        }
    }
}
