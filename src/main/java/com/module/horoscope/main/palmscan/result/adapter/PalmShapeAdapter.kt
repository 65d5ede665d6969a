/*
 * Shows palm shape results as a header card for the first bean, followed by list rows for the
 * remaining beans. Each row and the header switch between description text, a blur image and a
 * try-again view according to status. The constructor hands the base adapter a copy of source
 * without its first entry, so setupHeader reads source[0] while bindHeaderView and updateFooter
 * read data[0], the first list row. setupHeader runs after construction: it fills and binds the
 * header, attaches it, then adds or removes the footer.
 */
package com.module.horoscope.main.palmscan.result.adapter

import android.app.Activity
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.abtest.AppContextHolder
import com.chad.library.adapter.base.BaseViewHolder
import com.module.horoscope.main.palmscan.ScanViewMode as PalmShapeStatus
import com.module.horoscope.net.starparty.bean.PalmShapeBean
import palm.horoscope.tarot.reading.R

class PalmShapeAdapter(
    private val shapeType: Int,
    private val source: List<PalmShapeBean>,
    private val handUrl: String,
    private val activity: Activity
) : BaseResultAdapter<PalmShapeBean, BaseViewHolder>(R.layout.du, itemsAfterHeader(source)) {

    companion object {
        private val colors = arrayOf("#f6c913", "#ff4b71", "#6752f9")

        // The first entry is shown in the header, the list holds the rest
        fun itemsAfterHeader(source: List<PalmShapeBean>): MutableList<PalmShapeBean> =
            source.toMutableList().apply { if (isNotEmpty()) removeAt(0) }
    }

    /**
     * Counts convert calls rather than positions, so colors follow bind order and a rebound row
     * may change color; the fourth bind (i = 3) wraps back to colors[0].
     */
    private var i = 0

    override fun convert(holder: BaseViewHolder, item: PalmShapeBean) {
        val palmShape = item
        holder.setText(R.id.item_palm_shape_title, palmShape.title)

        var dec = PalmistryAdapter.joinText(palmShape.dec)
        val subDec = palmShape.sub_dec
        if (subDec != null) {
            val sb = StringBuilder(dec)
            // Each sub entry adds a new line "title:text"; for example, dec "A" with one sub
            // titled "B" and text "c" gives "A\nB:c".
            subDec.forEach { sb.append("\n" + it.title + ":" + PalmistryAdapter.joinText(it.dec)) }
            dec = sb.toString()
        }
        holder.setText(R.id.item_palm_shape_desc, dec)

        holder.setTextColor(R.id.item_palm_shape_title, Color.parseColor(colors[i % 3]))
        i++

        val palmShapeDesc: AppCompatTextView = holder.getView(R.id.item_palm_shape_desc)
        val palmShapeBlurIv: AppCompatImageView = holder.getView(R.id.item_palm_shape_blur_iv)
        val viewTryAgain: View = holder.getView(R.id.view_palm_try_again)
        // Rows use PalmShapeTryAgainListener, while the header uses PalmShapeClickListener.
        viewTryAgain.setOnClickListener(PalmShapeTryAgainListener(this@PalmShapeAdapter))
        // Even adapter positions get i1 and odd ones get i0, alternating the blur placeholder.
        palmShapeBlurIv.setImageResource(if (holder.adapterPosition % 2 == 0) R.drawable.i1 else R.drawable.i0)
        applyStatusVisibility(palmShape.status, palmShapeDesc, palmShapeBlurIv, viewTryAgain)

    }

    fun setupHeader() {

        val fromCurContext = LayoutInflater.from(AppContextHolder.context)
        val headerView: View = fromCurContext
            .inflate(R.layout.gk, null)

        // Requires a non-empty source; an empty list makes this index throw.
        val bean = source[0]

        headerView.findViewById<TextView>(R.id.item_shape_title)!!.text = bean.tag
        val shapeDesc = headerView.findViewById<View>(R.id.item_shape_desc) as AppCompatTextView
        shapeDesc.text = StringBuilder(bean.intro).append(PalmistryAdapter.joinText(bean.dec)).toString()
        val imgShape = headerView.findViewById<AppCompatImageView>(R.id.item_shape_img)!!;
        // shapeType 1 to 5 picks the drawable, and any other value keeps the layout's image;
        // hasMore false mirrors it.
        when (shapeType) {
            1 -> {
                setShapeImage(imgShape, R.drawable.gp, hasMore)
            }
            2 -> {
                setShapeImage(imgShape, R.drawable.im, hasMore)
            }
            3 -> {
                setShapeImage(imgShape, R.drawable.il, hasMore)
            }
            4 -> {
                setShapeImage(imgShape, R.drawable.gk, hasMore)
            }
            5 -> {
                setShapeImage(imgShape, R.drawable.ie, hasMore)
            }
        }
        // Binding comes before addHeaderView, and updateFooter runs last since it reads the same
        // data[0] status.
        bindHeaderView(headerView, shapeDesc)

        addHeaderView(headerView)

        updateFooter()
    }

    fun bindHeaderView(view: View, desc: AppCompatTextView) {
        val palmShapeBlurIv = view.findViewById<AppCompatImageView>(R.id.header_palm_shape_blur_iv)!!
        palmShapeBlurIv.setImageResource(R.drawable.i0)
        val viewTryAgain: View = view.findViewById(R.id.view_palm_try_again)!!
        viewTryAgain.setOnClickListener(PalmShapeClickListener(this@PalmShapeAdapter))
        // Reads data[0], the first list row, not source[0], which this header displays.
        applyStatusVisibility(data[0].status, desc, palmShapeBlurIv, viewTryAgain)

        val dashLine = view.findViewById<View>(R.id.dash_line)!!
        val params: ConstraintLayout.LayoutParams = dashLine.layoutParams as ConstraintLayout.LayoutParams
        // 0 is ConstraintLayout's PARENT_ID, so both sides are pinned to the parent.
        params.leftToLeft = 0
        params.rightToRight = 0
        // This must come after applyStatusVisibility: the dash line sits below the first visible
        // view among desc, blur image and try-again, so under BLUR it attaches below the image.
        params.topToBottom = when {
            desc.visibility == View.VISIBLE -> desc.id
            palmShapeBlurIv.visibility == View.VISIBLE -> palmShapeBlurIv.id
            else -> viewTryAgain.id
        }
        dashLine.layoutParams = params
    }

    fun updateFooter() {
        val status = data[0].status
        // BLUR and FAKE drop any footer, and CONTENT adds one only when none exists, so repeated
        // calls never stack footers; null or other statuses leave the footer as it is.
        when (status) {
            PalmShapeStatus.BLUR -> {
                if (footerLayout != null) {
                    removeAllFooterView()
                }
            }
            PalmShapeStatus.FAKE -> {
                if (footerLayout != null) {
                    removeAllFooterView()
                }
            }
            PalmShapeStatus.CONTENT -> {
                if (footerLayout == null) {
                    addFooterView(createFooterView())
                }
            }
            else -> {
            }
        }
    }

}
/**
 * Mirrors the image horizontally when upright is false; scaleX is never reset to 1 here, so a
 * reused view stays mirrored.
 */
private fun setShapeImage(view: AppCompatImageView, imageRes: Int, upright: Boolean) {
    view.setImageResource(imageRes)
    if (!upright) {
        view.scaleX = -1f
    }
}

/**
 * For the three known statuses exactly one of desc, image and tryAgain is visible; null or other
 * values leave visibility untouched.
 */
private fun applyStatusVisibility(status: PalmShapeStatus?, desc: AppCompatTextView, image: AppCompatImageView, tryAgain: View) {
    when (status) {
        PalmShapeStatus.CONTENT -> {
            desc.visibility = View.VISIBLE
            image.visibility = View.GONE
            tryAgain.visibility = View.GONE
        }
        PalmShapeStatus.FAKE -> {
            desc.visibility = View.GONE
            image.visibility = View.GONE
            tryAgain.visibility = View.VISIBLE
        }
        PalmShapeStatus.BLUR -> {
            desc.visibility = View.GONE
            image.visibility = View.VISIBLE
            tryAgain.visibility = View.GONE
        }
        else -> {
        }
    }
}
