/*
 * Runs a subscription page. onCreate reads the router passed in through newInstance. onViewCreated
 * counts the visit, registers the purchase listener with PayController and builds the SKU items
 * and list adapter. It then starts a video chosen by entry page and inflates either the
 * feature-specific view or the common subscription view. All buying goes through purchase, which
 * can swap in a fixed SKU and records the buy under a grouped source name. The visibility
 * callbacks stop and restart the video, text animations and page timer, and helper classes built
 * with this delegate read its private state through the static accessors in SbuUtils.
 */
package com.module.horoscope.sbu

import android.arch.lifecycle.zkjaEeH
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewStub

import cn.bingoogolapple.bgabanner.BGABanner

import app.abtest.AbsSbuRouter
import app.abtest.PageTimer
import app.abtest.InstallInfoStore
import app.abtest.PayController
import app.abtest.mapToPrices

import com.module.horoscope.ad.AdInfo
import com.module.horoscope.app.MainApp
import com.module.horoscope.main.palmscan.PalmScanMode
import com.module.horoscope.main.palmscan.PalmScanSbuController
import com.module.horoscope.main.palmscan.view.SbuMutiLanguageTextLayout
import com.module.horoscope.sbu.view.SubsCommonView
import com.module.horoscope.sbu.view.SubsFunctionView
import com.module.horoscope.util.ClickUtils
import com.module.horoscope.widget.video.FixedTextureVideoView
import com.module.horoscope.widget.video.VideoPlaybackController
import com.ui.core.delegate.CoreDelegate

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

import palm.horoscope.tarot.reading.R

class SbusDelegate : CoreDelegate(), View.OnClickListener, Serializable {

    /**
     * Read from the fragment arguments in onCreate; its from value becomes fromPage.
     */
    private var sbuRouter: AbsSbuRouter? = null
    private val statisticHelper = SbuDelegateBase(this)
    private lateinit var backView: View
    private lateinit var sbuVideoView: FixedTextureVideoView
    private lateinit var banner: BGABanner
    private lateinit var subsCommonStub: ViewStub
    private lateinit var sbuPalmPlanController: PalmScanSbuController

    private var bannerAnimation: AnimationDrawable? = null
    private var subsCommonView: SubsCommonView? = null
    private var subsFunctionView: SubsFunctionView? = null
    private var sbuListAdapter: SbuListAdapter? = null
    /**
     * Starts empty and is replaced by loadItems. The dialog helper and the price pair are built
     * from this list, and the adapter from the list held at its first load.
     */
    private var sbuItemData: List<SbuItem> = ArrayList()

    /**
     * Pairs fromPage with the item prices mapped through SkuIdMapper; onVisible reports it each
     * time the page shows.
     */
    private var itemPriceMap: Pair<String, String>? = null

    private lateinit var subsFunctionStub: ViewStub
    private var subUserTitle: AppCompatTextView? = null
    private lateinit var videoMediaController: VideoPlaybackController
    private lateinit var sbuTextLayout: SbuMutiLanguageTextLayout
    private lateinit var sbuDialogShowController: SbuDialogHelper
    private lateinit var pageEventTimer: PageTimer

    /**
     * Set to 1 by purchaseAll, which buys every checked item, and to 2 by onItemSelected, which
     * buys a single item; callbacks read it through getSkuState.
     */
    private var skuState: Int = 1
    private lateinit var subsStatisticUtils: SubsPageTimer
    private var fromPage: String = ""
    /**
     * While true, pauseTextLayout and resumeTextLayoutInstance start no text animation, so late
     * video callbacks stay quiet while the page is hidden or destroyed.
     */
    private var paused = false
    private val payListener: SbuPurchaseCallback = SbuPurchaseCallback(this)

    companion object SbuUtils {
        @JvmStatic
        fun newInstance(absSbuRouter: AbsSbuRouter): SbusDelegate {
            // The router is stored as a Serializable argument, so any AbsSbuRouter passed here
            // must be serializable to survive fragment recreation.
            val args = Bundle()
            args.putSerializable("router", absSbuRouter)
            val fragment = SbusDelegate()
            fragment.arguments = args
            return fragment
        }
        @JvmStatic fun getFromPage(delegate: SbusDelegate) = delegate.fromPage
        @JvmStatic fun getSkuState(delegate: SbusDelegate) = delegate.skuState
        @JvmStatic fun getSubsStatisticUtils(delegate: SbusDelegate) = delegate.subsStatisticUtils
        @JvmStatic fun getSbuRouter(delegate: SbusDelegate) = delegate.sbuRouter
        @JvmStatic fun getSbuItemData(delegate: SbusDelegate) = delegate.sbuItemData
        // Throws unless loadItems has already created the adapter, which onViewCreated does.
        @JvmStatic fun getSbuListAdapter(delegate: SbusDelegate) = delegate.sbuListAdapter!!
        @JvmStatic fun getBackView(delegate: SbusDelegate) = delegate.backView
        @JvmStatic fun getSbuTextLayout(delegate: SbusDelegate) = delegate.sbuTextLayout
        @JvmStatic fun loadItemsFromDelegate(delegate: SbusDelegate) = delegate.loadItems()
        @JvmStatic fun resumeTextLayout(delegate: SbusDelegate) = delegate.resumeTextLayoutInstance()
        @JvmStatic fun pauseTextLayoutFromDelegate(delegate: SbusDelegate) = delegate.pauseTextLayout()

        // Swaps the video for a four-page banner. The first page carries a frame animation that
        // onVisible and onInvisible start and stop, and the pages auto-advance every 4300 ms.
        @JvmStatic fun resetBanner(delegate: SbusDelegate) {
            delegate.sbuVideoView.visibility = View.GONE
            delegate.banner.visibility = View.VISIBLE
            val views = ArrayList<View>()
            val faceLayout = View.inflate(delegate.context, R.layout.fl, null)
            val facePalmScan = View.inflate(delegate.context, R.layout.fn, null)
            val horoscope = View.inflate(delegate.context, R.layout.fo, null)
            val compatibility = View.inflate(delegate.context, R.layout.fq, null)
            val mImageView = faceLayout.findViewById<View>(R.id.sbu_face_anim_view) as AppCompatImageView
            delegate.bannerAnimation = delegate.resources.getDrawable(R.drawable.bt) as AnimationDrawable
            mImageView.setBackgroundDrawable(delegate.bannerAnimation)
            views.add(faceLayout)
            views.add(facePalmScan)
            views.add(horoscope)
            views.add(compatibility)
            delegate.banner.setData(views)
            delegate.banner.setAutoPlayAble(true)
            delegate.banner.setAutoPlayInterval(4300)
        }
        // Buys each checked item in list order, so three checked items start three separate
        // purchase calls.
        @JvmStatic fun purchaseAll(delegate: SbusDelegate, sbuItemData: List<SbuItem>) {
            delegate.skuState = 1
            for (item in sbuItemData) {
                if (item.isChecked) {
                    val skuDetails = item.skuDetails
                    val sku = skuDetails.sku
                    delegate.purchase(sku)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sbuRouter = it.getSerializable("router") as AbsSbuRouter?
            fromPage = sbuRouter!!.from
        }
    }

    override fun getLayoutId(): Any {
        return R.layout.c0
    }

    override fun initViews(rootView: View?) {
        rootView?.let {
            backView = it.findViewById<View>(R.id.back)!!
            sbuVideoView = it.findViewById<FixedTextureVideoView>(R.id.sbu_video_view)!!
            videoMediaController = VideoPlaybackController(sbuVideoView, false)
            banner = it.findViewById<BGABanner>(R.id.sbu_banner)!!
            subsCommonStub = it.findViewById<ViewStub>(R.id.subs_common_view)!!
            subsFunctionStub = it.findViewById<ViewStub>(R.id.subs_function_view)!!
            subUserTitle = it.findViewById(R.id.sub_user_title_tv)
            sbuTextLayout = it.findViewById<SbuMutiLanguageTextLayout>(R.id.sbu_text_layout)!!
        }
    }

    override fun onEnter(savedInstanceState: Bundle?) {
        super.onEnter(savedInstanceState)
        // Entered from "open", the back view starts invisible and unclickable, then fades to 0.2
        // alpha after a 2000 ms delay over 200 ms, and SbuAnimatorEndListener runs when the fade
        // ends.
        if (fromPage == "open") {
            backView.alpha = 0f
            backView.isClickable = false
            backView.animate().alpha(0.2f).setStartDelay(2000).setDuration(200)
                    .setListener(SbuAnimatorEndListener(this)).start()
        } else {
            backView.alpha = 0.2f
        }
        subsCommonView?.startButtonAnimation()
        subsFunctionView?.startButtonAnimation()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View) {
        backView.setOnClickListener(this)
        pageEventTimer = zkjaEeH.OBvUfqP("sub")
        // The dialog helper must exist before loadItems, which hands it the item list.
        sbuDialogShowController = SbuDialogHelper(this, fromPage)
        sbuDialogShowController.showAdForSource()
        sbuPalmPlanController = PalmScanSbuController(fromPage, this, sbuDialogShowController)
        subsStatisticUtils = SubsPageTimer()
        // Adds one to a per-entry open counter whose key embeds fromPage; for "face" with a stored
        // count of 2, the value 3 is written under "subs_page_open_times_from_face".
        val openTimesFrom = SubsPageTimer.getOpenTimesFrom(fromPage)
        zkjaEeH.MMqIfDd(MainApp.getAppContext())
                .MMqIfDd("subs_page_open_times_from_$fromPage", openTimesFrom + 1)
        PayController.getInstance().addListener(payListener)
        PayController.getInstance().refresh()
        // Creates sbuListAdapter on first use; the common-view branch below dereferences it with
        // !!.
        loadItems()
        com.amazon.utils.AnalyticsLogger.w("PayController", "未获取网络前sbuItemData-->$sbuItemData")
        pageEventTimer.addParam("user_trace_id", PayController.getInstance().userTraceId)
        selectVideo(fromPage)
        when (fromPage) {
            // Feature entrances get the function-specific subscription view
            "gender", "lovecp", "baby", "face", "lucky", "palm scan" -> {
                showFunctionView(fromPage)
                if (fromPage == "open") {
                } else {
                }
            }
            else -> {
                if (subsCommonView == null) {
                    subsCommonView = subsCommonStub.inflate() as SubsCommonView
                }
                subsCommonView?.translationY = -resources.getDimension(R.dimen.dp_60)
                subsCommonView!!.setLongTextVisible(View.VISIBLE)
                showLongPrice()
                subsCommonView?.setBtnClickCallback(SbuDataLoader(this))
                subsCommonView?.setSkuAdapter(sbuListAdapter!!)
                sbuListAdapter!!.setOnItemClickListener(SbuItemClickListener(this))
                if (fromPage == "open") {
                } else {
                }
            }
        }
    }

    private fun selectVideo(fromPage: String?) {
            // Entries without their own clip, such as "palm scan" and "lovecp", play the default
            // sbu_video.
            val videoResId = when (fromPage) {
                "gender" -> R.raw.sbu_gender
                "face" -> R.raw.sbu_face_future
                "baby" -> R.raw.sbu_baby
                "lucky" -> R.raw.sbu_luck
                else -> R.raw.sbu_video
            }
            playVideo(videoResId)
    }

    private fun playVideo(videoResId: Int) {
        sbuVideoView.visibility = View.VISIBLE
        banner.visibility = View.GONE
        sbuVideoView.setOnErrorListener(SbuPlayerErrorListener(this))
        // Builds an android.resource URI from the host activity's package name and the raw
        // resource id.
        videoMediaController.play("android.resource://${getProxyActivity().packageName}/$videoResId")
        setupVideoCompletion(videoResId)
    }

    /**
     * Picks the text animation and completion listener for each clip. Baby, face and gender show a
     * shine string, lucky starts the text animation and default starts the loop animation.
     */
    private fun setupVideoCompletion(videoResId: Int) {
        when (videoResId) {
            R.raw.sbu_baby -> showShineText(R.string.mv)
            R.raw.sbu_face_future -> showShineText(R.string.n0)
            R.raw.sbu_gender -> showShineText(R.string.mw)
            R.raw.sbu_luck -> {
                pauseTextLayout()
                sbuVideoView.setOnCompletionListener(SbuVideoCompletionListener(this))
            }
            R.raw.sbu_video -> {
                resumeTextLayoutInstance()
                sbuVideoView.setOnCompletionListener(SbuPlayerRestartListener(this))
            }
        }
    }

    private fun showShineText(textResId: Int) {
        sbuTextLayout.setShineText(textResId)
        sbuTextLayout.showShineText()
        sbuVideoView.setOnCompletionListener(SbuPlayerPlayListener(this))
    }

    private fun pauseTextLayout() {
        if (!paused) sbuTextLayout.startTextAnim()
    }

    private fun resumeTextLayoutInstance() {
        if (!paused) sbuTextLayout.startLoopAnim()
    }

    private fun showLongPrice() {
        // Uses the first checked item, else the first item; a blank detailText leaves the long
        // text unchanged.
        val firstSubscribe = sbuItemData.firstOrNull { it.isChecked } ?: sbuItemData[0]
        if (TextUtils.isEmpty(firstSubscribe.detailText)) return
        subsCommonView?.setLongText(firstSubscribe.detailText)
    }

    /**
     * Inflates the stub only once, then updates the entrance, click callback and long text on each
     * call.
     */
    private fun showFunctionView(fromPage: String) {
        if (subsFunctionView == null) {
            subsFunctionView = subsFunctionStub.inflate() as SubsFunctionView
        }
        subsFunctionView?.translationY = -resources.getDimension(R.dimen.dp_60)
        subsFunctionView?.setEntrance(fromPage)
        subsFunctionView?.setBtnClickCallback(SbuInvokeTask(this))
        val firstSubscribe = sbuItemData.firstOrNull { it.isChecked } ?: sbuItemData[0]
        if (TextUtils.isEmpty(firstSubscribe.detailText)) return
        subsFunctionView?.setLongText(firstSubscribe.detailText)
    }

    /**
     * Returning true consumes system back; it logs "return_exit" and hands MODE_CAMERA to the
     * palm-scan controller.
     */
    override fun onBackPressed(): Boolean {
        zkjaEeH.BrTPDEK(fromPage, "return_exit")
        sbuPalmPlanController.handleAction(PalmScanMode.MODE_CAMERA)
        return true
    }

    override fun onClick(v: View?) {

            // The on-screen back view is debounced by ClickUtils, logs "bottom_exit" and hands
            // MODE_ALBUM to the controller, unlike system back.
            if (v == backView) {
                if (ClickUtils.isFastClick()) return
                zkjaEeH.BrTPDEK(fromPage, "bottom_exit")
                sbuPalmPlanController.handleAction(PalmScanMode.MODE_ALBUM)
            }

    }

    fun dismissDialog() {
        sbuDialogShowController.dismiss()
    }

    fun getFromPage() = fromPage

    fun showLongPriceFromDelegate() = showLongPrice()

    /** Back to the page that opened the subscription page; it reads the result set here. */
    fun openDirectly() = pop()

    fun onItemSelected(entity: SbuItem) {
        skuState = 2
        val skuDetails = entity.skuDetails
        val sku = skuDetails.sku
        purchase(sku)
    }

    /**
     * Clears the splash policy view, sets an empty result with code 0, releases PayController,
     * tells the router and posts an AdInfo with fromPage and 0 on EventBus.
     */
    fun onClose() {
        InstallInfoStore.getInstance().resetSplashPolicyView()
        setFragmentResult(0, Bundle())
        PayController.getInstance().release()
        sbuRouter?.let { it.notifyClose(this) }
        EventBus.getDefault().post(AdInfo(fromPage, 0))
    }

    private fun purchase(sku: String?) {
        InstallInfoStore.getInstance().resetSplashPolicyView()
        // When this check on "sbu" passes, the fixed SKU "monthly_1" is bought in place of the
        // requested one, but the requested sku is still what gets logged below.
        if (com.amazon.utils.LrKqGtc.MMqIfDd("sbu")) {
            PayController.getInstance().purchase(getProxyActivity(), "monthly_1")
        } else {
            PayController.getInstance().purchase(getProxyActivity(), sku)
        }
        // Horoscope and love feature entries are grouped under one source; "horo_weekly" is logged
        // as "more", while "face" stays "face".
        val fromMoreFeature = TextUtils.equals(fromPage, "horo_today")
                || TextUtils.equals(fromPage, "horo_tomorrow")
                || TextUtils.equals(fromPage, "horo_monthly")
                || TextUtils.equals(fromPage, "horo_yearly")
                || TextUtils.equals(fromPage, "love_today")
                || TextUtils.equals(fromPage, "horo_weekly")
        val from = if (fromMoreFeature) "more" else fromPage
        zkjaEeH.LrKqGtc(from, sku)
    }

    override fun onVisible() {
        super.onVisible()
        // Reports the price pair stored by the last loadItems; it stays null if loadItems has not
        // run.
        if (itemPriceMap != null) {
            zkjaEeH.twxjNVS(itemPriceMap?.first, itemPriceMap?.second)
        }
        PayController.getInstance().refresh()
        pageEventTimer.start()
        // Must be cleared before selectVideo, otherwise the text animation that
        // setupVideoCompletion requests is skipped.
        paused = false
        selectVideo(fromPage)
        sbuTextLayout.hideAnimLayouts()
        // The banner animation exists only after resetBanner, so this does nothing while the video
        // is shown.
        bannerAnimation?.let { if (!it.isRunning()) it.start() }
    }

    override fun onInvisible() {
        super.onInvisible()
        pageEventTimer.pause()
        videoMediaController.stop()
        // Set after stopping the video so any text animation requested afterwards through the
        // companion helpers is skipped.
        paused = true
        sbuTextLayout.stopAll()
        bannerAnimation?.let { if (it.isRunning()) it.stop() }
    }

    /**
     * Ends the page timer and releases the video controller; paused stays true so no text
     * animation starts during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageEventTimer.end()
        paused = true
        videoMediaController.destroy()
        sbuTextLayout.stopAll()
        subsCommonView?.stopButtonAnimation()
        subsFunctionView?.stopButtonAnimation()
    }

    /**
     * Can run more than once, from onViewCreated and through loadItemsFromDelegate. Each run
     * rebuilds the item list and price pair and passes the new list to the dialog helper, but the
     * adapter is only built on the first run.
     */
    private fun loadItems() {
        val isOpenOrLucky = isOpenIconOrLucky()
        sbuItemData = PayController.getInstance().generate(isOpenOrLucky)
     itemPriceMap = Pair(fromPage, sbuItemData.mapToPrices(SkuIdMapper.INSTANCE))
        if (sbuListAdapter == null) {
            sbuListAdapter = SbuListAdapter(sbuItemData, isOpenOrLucky)
        }
        sbuDialogShowController.setItems(sbuItemData)
    }

    /**
     * The "open", "icon" and "lucky" entries share one item set in PayController.generate and one
     * adapter mode.
     */
    private fun isOpenIconOrLucky() = fromPage == "open" || fromPage == "icon" || fromPage == "lucky"

}
