/*
 * A dialog offering three text sizes as radio buttons, mapped to codes 1 normal, 2 large and 3
 * small. The constructor keeps the current code, onContentReady checks the matching button once
 * the content views exist, and confirm closes the dialog and reports the checked code to the
 * listener.
 */
package com.module.horoscope.main.setting;

import android.app.Activity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import com.module.horoscope.dialog.MessageDialog;

import palm.horoscope.tarot.reading.R;

public final class TextSizeDialog extends MessageDialog implements View.OnClickListener {
  private RadioGroup                radioGroup;
  private AppCompatRadioButton      normalRadio;
  private AppCompatRadioButton      largeRadio;
  private AppCompatRadioButton      smallRadio;
  private AppCompatTextView         cancelTV;
  /**
   * The code to preselect; values outside 1 to 3 leave no button checked.
   */
  private int                       defaultSelect      = 1;
  private OnTextSizeSelectedListener textSizeListener = null;
  private AppCompatTextView         confirmTV;

  public TextSizeDialog(Activity activity, int fontStyle) {
    super(activity, R.layout.d_);
    defaultSelect = fontStyle;
  }

  public final TextSizeDialog setOnTextSizeSelectedListener(OnTextSizeSelectedListener listener) {
    textSizeListener = listener;
    return this;
  }

  @Override
  protected final void onContentReady() {
    super.onContentReady();
    radioGroup = findViewById(R.id.dialog_radio_group);
    normalRadio = findViewById(R.id.dialog_text_size_normal);
    largeRadio = findViewById(R.id.dialog_text_size_large);
    smallRadio = findViewById(R.id.dialog_text_size_small);
    cancelTV = findViewById(R.id.dialog_text_size_cancel_tv);
    confirmTV = findViewById(R.id.dialog_text_size_confirm_tv);
    cancelTV.setOnClickListener(this);
    confirmTV.setOnClickListener(this);

    // For example, defaultSelect 3 checks the small button, and the confirm branch below maps the
    // buttons back to the same codes.
    switch (defaultSelect) {
      case 1:
        radioGroup.check(R.id.dialog_text_size_normal);
        break;
      case 2:
        radioGroup.check(R.id.dialog_text_size_large);
        break;
      case 3:
        radioGroup.check(R.id.dialog_text_size_small);
        break;
      default:
        break;
    }
  }

  @Override
  public final void onClick(View v) {
    final int id = v.getId();
    switch (id) {
      case R.id.dialog_text_size_cancel_tv:
        cancel();
        break;
      case R.id.dialog_text_size_confirm_tv:
        // Without a listener, confirm does nothing and the dialog stays open.
        if (textSizeListener == null) {
          break;
        }
        // The dialog is cancelled before reporting, and the radio group is read afterwards. If no
        // button is checked, getCheckedRadioButtonId returns -1 and no code is reported.
        cancel();
        final int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
          case R.id.dialog_text_size_normal:
            textSizeListener.onTextSizeSelected(1);
            break;
          case R.id.dialog_text_size_large:
            textSizeListener.onTextSizeSelected(2);
            break;
          case R.id.dialog_text_size_small:
            textSizeListener.onTextSizeSelected(3);
            break;
          default:
            break;
        }
        break;

      default:
        break;
    }
  }

}
