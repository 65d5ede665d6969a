/*
 * On a click, reports the page and the clicked SKU through zkjaEeH.wOoSAXN, flags only the clicked
 * position, then asks the delegate to update its price and reloads the adapter.
 */
package com.module.horoscope.sbu

import android.arch.lifecycle.zkjaEeH
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Marks the clicked SKU item as checked and all others as unchecked.
 */
internal class SbuItemClickListener(private val horo: SbusDelegate) :BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Throws if the adapter is null or its data is not SbuItem.
        var sbuItems = adapter!!.data as MutableList<SbuItem>
        zkjaEeH.wOoSAXN(horo.getFromPage(),sbuItems[position].skuDetails.sku)
        var i = 0
        for (sbuItem in sbuItems) {
            sbuItem.setChecked(i==position)
            sbuItems[i] = sbuItem
            i++
        }
        horo.showLongPriceFromDelegate()
        adapter.setNewData(sbuItems as MutableList<Any>)
    }
}
