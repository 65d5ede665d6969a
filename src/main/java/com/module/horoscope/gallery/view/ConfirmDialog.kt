/*
 * A dialog with a title, a description and a left and a right button, made only through create().
 * The init block inflates the layout, stretches the window to full width and looks up the four
 * views, so every show* setter works as soon as the dialog exists. Callers set texts and click
 * listeners with the show* methods, then call show(). show() attaches a
 * FullscreenVisibilityListener to the decor view and displays the dialog, dismissing it instead if
 * anything throws.
 */
package com.module.horoscope.gallery.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.abtest.PriceMapper
import com.amazon.utils.zkjaEeH
import palm.horoscope.tarot.reading.R

class ConfirmDialog private constructor(context: Context) : Dialog(context, R.style.j5){

    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    private lateinit var leftButton: Button
    private lateinit var rightButton: Button

    init {
        setContentView(R.layout.d3)
        // Width fills the screen and height follows the content; window!! throws if the dialog has
        // no window, which aborts construction.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each !! makes a missing view id fail here at construction rather than later, when a
        // show* method first touches the lateinit field.
        titleView = findViewById<TextView>(R.id.dialog_title)!!
        descView = findViewById<TextView>(R.id.dialog_desc)!!
        leftButton = findViewById<Button>(R.id.dialog_btn_left)!!
        rightButton = findViewById<Button>(R.id.dialog_btn_right)!!
        zkjaEeH.MMqIfDd(window)
    }

    fun showTitle() {
        // The title's visibility is set explicitly here, while showDesc only sets text and keeps
        // whatever visibility the layout gives the description.
        titleView.visibility = View.VISIBLE
        titleView.setText(R.string.de)
    }

    fun showDesc() {
        descView.setText(R.string.pe)
    }

    fun showLeftButton() {
        leftButton.setText(R.string.dc)
        leftButton.setOnClickListener(DialogDismissListener(this))
    }

    fun showRightButton(onClick: PriceMapper<View, Unit>) {
        rightButton.setText(R.string.dd)
        // The caller's onClick is wrapped together with this dialog in a DialogConfirmListener;
        // the button text always comes from the same string resource.
        rightButton.setOnClickListener(DialogConfirmListener(this, onClick))
    }

    override fun show() {
        try {
            if (leftButton.visibility != rightButton.visibility) { // Only one button is visible: pick it
                val btn = when {
                    leftButton.visibility == View.VISIBLE -> leftButton
                    else -> rightButton
                }
                val params = btn.layoutParams as LinearLayout.LayoutParams
                btn.layoutParams = params
            }
            // The listener goes on before super.show(). Any exception while preparing or showing
            // is swallowed and turned into dismiss(), so callers never see the error.
            window!!.decorView.setOnSystemUiVisibilityChangeListener(
                FullscreenVisibilityListener(
                    this
                )
            )
            super.show()
        } catch (e: Exception) {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {

        @JvmStatic
        fun getRightButton(dialog: ConfirmDialog):Button{
            return dialog.rightButton
        }

        fun create(context: Context):ConfirmDialog {
            return ConfirmDialog(context)
        }
    }

}
