/*
 * Shows one section of a palm scan result, picked by a page index: 0 for zhang_wen, 1 for
 * shou_xiang and 2 for shou_xing of a HandResultInfo. newInstance packs the palm side, the result
 * and the page into arguments. onCreate unpacks them and registers with EventBus, and onDestroy
 * unregisters. initViews rewrites each item's status through resolvePalmStatus and installs the
 * matching adapter. An AdInfo event labelled "palm scan" with value -1 sets every item to CONTENT
 * or FAKE and rebuilds that adapter's data and footers; afterReward sends the same event, but only
 * to the page the user can see.
 */
package com.module.horoscope.main.palmscan.result

import android.arch.lifecycle.zkjaEeH
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.abtest.PayController
import com.module.horoscope.ad.AdInfo
import com.module.horoscope.main.palmscan.PalmResultingDelegate
import com.module.horoscope.main.palmscan.PalmScanDelegate
import com.module.horoscope.main.palmscan.ScanViewMode as ResultStatus
import com.module.horoscope.main.palmscan.result.adapter.FingerAdapter
import com.module.horoscope.main.palmscan.result.adapter.PalmShapeAdapter
import com.module.horoscope.main.palmscan.result.adapter.PalmistryAdapter
import com.module.horoscope.main.palmscan.result.adapter.ResultCallback
import com.module.horoscope.net.starparty.bean.HandResultInfo
import com.ui.core.delegate.CoreDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import palm.horoscope.tarot.reading.R

class PalmResultPageDelegate : CoreDelegate(), ResultCallback {

    private var resultRecycler: RecyclerView? = null

    /**
     * Passed to every adapter as hasMore.
     */
    private var isLeftPalm = true
    /**
     * Only 0, 1 and 2 install an adapter; any other page leaves the list empty.
     */
    private var resultPage = 0

    private var handResultInfo: HandResultInfo? = null
    /**
     * Private and changed only through markRewardUnlocked, which sets it to true; nothing in this
     * class clears it.
     */
    private var rewardUnlocked: Boolean = false

    companion object {
        @JvmStatic
        fun getResultPage(delegate: PalmResultPageDelegate): Int {
            return delegate.resultPage
        }

        @JvmStatic
        fun isRewardUnlocked(delegate: PalmResultPageDelegate): Boolean {
            return delegate.rewardUnlocked
        }

        @JvmStatic
        fun markRewardUnlocked(delegate: PalmResultPageDelegate) {
            delegate.rewardUnlocked = true
        }

        @JvmStatic
        fun newInstance(
            isLeft: Boolean,
            resultInfo: HandResultInfo,
            page: Int
        ): PalmResultPageDelegate {
            val args = Bundle()
            // These keys must match the ones read in onCreate; HandResultInfo travels as a
            // Serializable.
            args.putBoolean("PALM_IS_LEFT", isLeft)
            args.putSerializable("palm_result_info", resultInfo)
            args.putInt("palm_result_page", page)
            val fragment = PalmResultPageDelegate()
            fragment.arguments = args
            return fragment
        }

        // Users who have not paid only get blurred items
        private fun resolvePalmStatus(status: ResultStatus?): ResultStatus {
            // Paid users keep the item's status, or get CONTENT when it has none; unpaid users
            // always get BLUR. For example, a null status with isPaid() true becomes CONTENT,
            // while FAKE with isPaid() false becomes BLUR.
            return if (status == null) {
                if (PayController.getInstance().isPaid()) {
                    ResultStatus.CONTENT
                } else {
                    ResultStatus.BLUR
                }
            } else {
                if (PayController.getInstance().isPaid()) {
                    status
                } else {
                    ResultStatus.BLUR
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.let {
            isLeftPalm = it.getBoolean("PALM_IS_LEFT")
            resultPage = it.getInt("palm_result_page")
            // The hard cast throws if arguments exist but lack a HandResultInfo under this key.
            handResultInfo = it.getSerializable("palm_result_info") as HandResultInfo
        }
    }

    override fun getLayoutId(): Any = R.layout.bz

    override fun bindViews(root: View?) {
        resultRecycler = root?.findViewById(R.id.result_rcy)
        // The !! throws if the layout has no result_rcy view.
        resultRecycler!!.addOnScrollListener(PalmResultScrollListener(this))
    }

    override fun initViews(savedInstanceState: Bundle?, contentView: View?) {
        resultRecycler?.layoutManager = LinearLayoutManager(context)
        // Statuses are rewritten in place on the result's items before the adapter gets them.
        // Without a result, no adapter is set.
        handResultInfo?.let { result ->
            when (resultPage) {
                0 -> {
                    for (item in result.zhang_wen.dec) {
                        item.status = resolvePalmStatus(item.status)
                    }
                    val data = result.zhang_wen.dec
                    val score = result.ping_fen
                    val adapter = PalmistryAdapter(data, score, proxyActivity)
                    adapter.hasMore = isLeftPalm
                    adapter.setCallback(this@PalmResultPageDelegate)
                    resultRecycler?.adapter = adapter
                }
                1 -> {
                    // dec is nullable on shou_xiang; !! throws if it is null.
                    val list = result.shou_xiang.dec!!
                    for (item in list) {
                        item.status = resolvePalmStatus(item.status)
                    }
                    val data = result.shou_xiang.dec
                    val score = result.ping_fen.fingerScore
                    val adapter = FingerAdapter(data, score, proxyActivity)
                    adapter.hasMore = isLeftPalm
                    adapter.setCallback(this@PalmResultPageDelegate)
                    resultRecycler?.adapter = adapter
                }
                2 -> {
                    val list =  result.shou_xing
                    for (item in list) {
                        item.status = resolvePalmStatus(item.status)
                    }
                    val handType = result.hand_type
                    val data =  result.shou_xing
                    val handUrl = result.hand_url
                    val adapter = PalmShapeAdapter(handType, data, handUrl, proxyActivity)
                    adapter.hasMore = isLeftPalm
                    adapter.setCallback(this@PalmResultPageDelegate)
                    // The header is set up before the adapter is attached to the list.
                    adapter.setupHeader()
                    resultRecycler?.adapter = adapter
                }
            }
        }
    }

    override fun onSummaryTryAgain() {
        // Returns to PalmScanDelegate in the parent's stack.
        getParentDelegate().popTo(PalmScanDelegate::class.java)
    }

    override fun onItemTryAgain() {
        // Differs from onSummaryTryAgain only by calling zkjaEeH.HxrnTLc() before popping.
        zkjaEeH.HxrnTLc()
        getParentDelegate().popTo(PalmScanDelegate::class.java)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterReward(event: com.amazon.utils.zkjaEeH) {
        // The event's content is ignored. The synthetic AdInfo ("palm scan", -1) passes the check
        // in onSbuResult, and userVisibleHint keeps hidden pages from reacting.
        if (handResultInfo == null) return
        if (userVisibleHint) onSbuResult(AdInfo("palm scan", -1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSbuResult(event: AdInfo) {
        // A successful result for the palm scan entry reveals every item
        if (event.getLabel() == "palm scan" && event.value == -1) {
            // The cast throws if the parent is not a PalmResultingDelegate. Unlike
            // resolvePalmStatus, this ignores payment: items get CONTENT when the parent holds
            // handAiInfo, otherwise FAKE.
            val status: ResultStatus =
                (getParentDelegate() as PalmResultingDelegate).handAiInfo?.let {
                    ResultStatus.CONTENT } ?: ResultStatus.FAKE
            handResultInfo?.let { result ->
                val adapter = resultRecycler?.adapter
                if (adapter is PalmistryAdapter) {
                    for (item in result.zhang_wen.dec) {
                        item.status = status
                    }
                    // Old footers are cleared before the summary footer is added, so a repeated
                    // event does not keep stale footers. The list then shows only what filterValid
                    // returns, not the full dec list.
                    adapter.removeAllFooterView()
                    adapter.addSummaryFooter(result.zhang_wen.dec)
                    adapter.setNewData(PalmistryAdapter.filterValid(result.zhang_wen.dec))
                }
                if (adapter is FingerAdapter) {
                    // dec is nullable on shou_xiang; !! throws if it is null.
                    for (item in result.shou_xiang.dec!!) {
                        item.status = status
                    }
                    adapter.updateFooter()
                    adapter.setNewData(result.shou_xiang.dec)
                }
                if (adapter is PalmShapeAdapter) {
                    for (item in result.shou_xing) {
                        item.status = status
                    }
                    adapter.headerLayout?.let {
                        // The header is rebound only if the adapter has a header layout; the cast
                        // throws if item_shape_desc is missing there.
                        val descView = it.findViewById<View>(R.id.item_shape_desc) as AppCompatTextView
                        adapter.bindHeaderView(it, descView)
                    }
                    adapter.updateFooter()
                    // The new data comes from itemsAfterHeader rather than the full shou_xing
                    // list.
                    adapter.setNewData(PalmShapeAdapter.itemsAfterHeader(result.shou_xing))
                }
            }
        }

    }

}
