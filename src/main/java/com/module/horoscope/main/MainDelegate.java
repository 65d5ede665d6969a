/*
 * Hosts the main screen's three bottom tabs and moves the bar itself. createItems fixes the tab
 * order as FunctionDelegate, HoroscopesDelegate and PalmTruthDelegate, and onTabClick maps
 * positions 0 to 2 onto that order. When no zodiac is stored, a click on tab 1 detours through
 * ChooseZodiacDelegate, and onFragmentResult completes the switch. BottomBarScrollListener toggles
 * the bar through isBottomBarVisible, setBottomBarVisible, hideBottomBar and showBottomBar. A back
 * press either shows a toast and the exit dialog or, within two seconds of the previous one,
 * finishes the activity. An EventBus subscription lets other code force the first tab.
 */
package com.module.horoscope.main;

import android.app.Activity;
import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.choose.ChooseZodiacDelegate;
import com.module.horoscope.main.function.FunctionDelegate;
import com.module.horoscope.main.palmtruth.PalmTruthDelegate;
import com.module.horoscope.main.horoscopes.HoroscopesDelegate;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.widget.TextMetrics;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.bottom.v2.BaseBottomDelegateV2;
import com.ui.core.bottom.v2.BottomItemsBuilder;
import com.ui.core.bottom.v2.OnBottomTabClickListener;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.AppContextHolder;
import app.abtest.PayController;
import app.abtest.SyncConfig;
import app.abtest.ZodiacRepository;

import palm.horoscope.tarot.reading.R;

public class MainDelegate extends BaseBottomDelegateV2 implements OnBottomTabClickListener
{
    
    /**
     * Built once in onBindView and shown on any back press that is not a quick second press; its
     * positive button finishes the activity through ExitDialogListener.
     */
    private MessageDialog exitDialog = null;
    private AppUtils statsTracker = new com.module.horoscope.main.MainDelegateEventTracker(this);
    private View bottomBar2; // 底部栏
    /**
     * Starts true to match the bar's untranslated position; BottomBarScrollListener sets it before
     * each hide or show call.
     */
    private boolean bottomBarVisible = true; // 标记底部栏是否可见
    
    // 添加变量用于记录上一次按返回键的时间
    private long lastBackPressTime = 0;
    /**
     * The last clicked tab view, kept so onFragmentResult can highlight it once the zodiac picker
     * returns.
     */
    private View tabView;
    
    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View view)
    {
        super.onBindView(savedInstanceState, view);
        // Assigns this delegate as the inherited tab click listener, whose clicks arrive in
        // onTabClick.
        tabClickListener = this;
        exitDialog = new MessageDialog(getHostActivity());
        exitDialog
            .setTitleText(R.string.dr)
            .setMessageText(R.string.dq)
            .setPositiveButton(R.string.od)
            .setNegativeButton(R.string.bk)
            .setCallback(new ExitDialogListener(this))
            .configureCancelable()
            .setBackPressEnabled(false);
        
        bottomBar2 = view.findViewById(R.id.bottom_bar);
    }
    
    @Override
    public final Object getLayoutId()
    {
        return R.layout.eg;
    }
    
    /**
     * 隐藏底部栏
     */
    public final void hideBottomBar()
    {
        // Moves the bar down by the dp_70 dimension in pixels; showBottomBar animates it back to
        // 0.
        bottomBar2.animate().translationY(getResources().
                                              getDimension(R.dimen.dp_70));
    }
    
    /**
     * 显示底部栏
     */
    public final void showBottomBar()
    {
        bottomBar2.animate().translationY(0);
    }
    
    @Override
    public final LinkedHashMap<TextMetrics, BottomItemDelegate> createItems(
        BottomItemsBuilder builder)
    {
        final LinkedHashMap<TextMetrics, BottomItemDelegate> items
            = new LinkedHashMap<>();
        // Insertion order sets tab positions 0, 1 and 2, which onTabClick and setCurrentTab rely
        // on.
        items.put(new TextMetrics(R.mipmap.c_, R.mipmap.c9, R.string.og),
                  new FunctionDelegate());
        items.put(new TextMetrics(R.mipmap.cc, R.mipmap.cb, R.string.oh),
                  new HoroscopesDelegate());
        items.put(new TextMetrics(R.mipmap.palm_truth_tab, R.mipmap.palm_truth_tab_selected, R.string.palm_truth_title),
                  new PalmTruthDelegate());
        return builder.putItems(items).getItems();
    }
    
    
    @Override
    public void onResume()
    {
        super.onResume();
        PayController.getInstance().refresh();
    }
    
    @Override
    public final int getInitialPosition()
    {
        // EventBus registration happens when the initial tab position is requested and is paired
        // with the unregister in onDestroy; it must happen before any setCurrentTab event can be
        // delivered.
        EventBus.getDefault().register(this);
        return 0;
    }
    
    @Override
    public final int provideSelectedColor()
    {
        return getResources().getColor(R.color.cc);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 处理返回逻辑：两次返回间隔不超过 2 秒则退出
     *
     * @return 总是 true，表示已处理返回事件
     */
    @Override
    public final boolean onBackPressed()
    {
        // lastBackPressTime starts at 0, so the first press always takes this branch. Example:
        // presses at t and t+1500 ms finish the activity, while a second press at t+2500 ms shows
        // the toast and dialog again and restarts the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000)
        {
            SyncConfig.showToast(AppContextHolder.getContext(),
                            getHostActivity().getResources().getString(R.string.dp) + " " + getHostActivity().getResources().getString(R.string.b4));
            lastBackPressTime = System.currentTimeMillis();
            exitDialog.show();
        }
        else
        {
            // 触发退出行为
            // 结束当前 Activity
            getHostActivity().finish();
            zkjaEeH.IUBtklh();
        }
        return true;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentTab(com.flyco.tablayout.R resp)
    {
        // Clears every tab's highlight, then colours tab 0 by hand. This expects tab 0 to be a
        // RelativeLayout with the icon at child 0 and the title at child 1; otherwise the casts
        // throw.
        super.resetAllTabs();
        final RelativeLayout tab0 = (RelativeLayout)getBottomBar().getChildAt(0);
        android.support.v7.widget.AppCompatImageView icon = (android.support.v7.widget.AppCompatImageView) tab0.getChildAt(0);
        AppCompatTextView title = (AppCompatTextView) tab0.getChildAt(1);
        
        setTintedIcon(icon, getSelectedColor(), getTabItems().get(0).getWidth());
        title.setTextColor(getSelectedColor());
        super.switchToTab(0);
    }
    
    @Override
    public final void onTabClick(View view, int caseValue)
    {
        tabView = view;
        switch (caseValue)
        {
            case 0:
                zkjaEeH.YscCMZM("features");
                
                // 功能选中
                highlightTab(view, 0);
                switchToTab(0);
                break;
            case 1:
                zkjaEeH.YscCMZM("horoscope");
                // 星座未选
                if (ZodiacRepository.getSelectedZodiac() == null)
                {
                    startForResult(new ChooseZodiacDelegate(),
                                   1101);
                    break;
                }
                // 星座选中
                highlightTab(view, 1);
                switchToTab(1);
                break;
            // Unlike cases 0 and 1, this tab makes no zkjaEeH call before switching.
            case 2:
                highlightTab(view, 2);
                switchToTab(2);
                break;
            default:
                break;
        }
    }

    // 选择星座返回后切换到星座页签
    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data)
    {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled picker, leaves the previously selected tab in
        // place.
        if (requestCode == 1101
            && resultCode == Activity.RESULT_OK)
        {
            highlightTab(tabView, 1);
            switchToTab(1);
        }
    }

    public final boolean isBottomBarVisible()
    {
        return bottomBarVisible;
    }

    public final void setBottomBarVisible(boolean bottomBarVisible)
    {
        this.bottomBarVisible = bottomBarVisible;
    }
}
