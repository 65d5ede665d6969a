/*
 * Builds one meaning page from a position index and a TarotCard passed in fragment arguments.
 * newInstance packs them into a Bundle, onCreate reads them back, initView binds the layout's four
 * views and initData fills them. A page must therefore be made through newInstance.
 */
package com.module.horoscope.main.tarot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

import app.abtest.ImageLoader;
import app.abtest.TarotCard;

import palm.horoscope.tarot.reading.R;

/**
 * One page of the meaning pager: the card's place, picture, name with its orientation, and
 * meaning.
 */
public class MeaningContentDelegate extends CoreDelegate {
    private int index;
    private TarotCard card;
    private AppCompatTextView positionText;
    private AppCompatImageView cardImage;
    private AppCompatTextView nameText;
    private AppCompatTextView meaningText;

    public static MeaningContentDelegate newInstance(int index, TarotCard card) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putInt("CARD_INDEX", index);
        args.putSerializable("TAROT_CARD", card);
        MeaningContentDelegate fragment = new MeaningContentDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page made without newInstance has no arguments bundle here.
        index = getArguments().getInt("CARD_INDEX");
        card = (TarotCard) getArguments().getSerializable("TAROT_CARD");
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.tarot_meaning_content;
    }

    @Override
    public final void initView(View view) {
        positionText = view.findViewById(R.id.tarot_meaning_position_tv);
        cardImage = view.findViewById(R.id.tarot_meaning_card_iv);
        nameText = view.findViewById(R.id.tarot_meaning_name_tv);
        meaningText = view.findViewById(R.id.tarot_meaning_text_tv);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View view) {
        // The position is shown one-based: index 0 is shown as 1 through the
        // tarot_meaning_position string.
        positionText.setText(getString(R.string.tarot_meaning_position, index + 1));
        nameText.setText(getString(card.isReverse() ? R.string.tarot_card_reversed : R.string.tarot_card_upright, card.getName()));
        meaningText.setText(card.getMeaning());
        // A reversed card's picture is turned 180 degrees, matching the reversed name text above.
        cardImage.setRotation(card.isReverse() ? 180f : 0f);
        // The plain card face shows until the picture arrives.
        ImageLoader.with(getContext()).load(card.getImageUrl()).placeholder(R.drawable.tarot_card_face).into(cardImage);
    }
}
