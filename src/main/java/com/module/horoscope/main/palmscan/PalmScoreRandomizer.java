/*
 * Builds one random palm reading: for each of four lines it picks a comment string and a score
 * resource together from a fixed list and stores both in a new instance, alongside fixed icon,
 * title, hint and background resource ids. Instances come only from createRandom, because the
 * constructor is private.
 */
package com.module.horoscope.main.palmscan;

import android.support.annotation.StringRes;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import palm.horoscope.tarot.reading.R;

/**
 * PalmScoreRandomizer
 * <p>
 * 提供分数
 */
final class PalmScoreRandomizer {

    /**
     * The icon, title, hint and background fields hold fixed resource ids that are the same in
     * every instance; only the four text and score pairs below vary.
     */
    int lineIcon = R.mipmap.fx;
    int fingerIcon = R.mipmap.fv;
    int shapeIcon = R.mipmap.fw;
    int cardIcon = R.mipmap.ft;


    int lineTitle = R.string.l2;
    int fingerTitle = R.string.kg;
    int shapeTitle = R.string.kq;
    int videoHint = R.string.jx;
    int scoreHint = R.string.lb;
    int resultHint = R.string.kp;
    int adHint = R.string.l0;
    int rewardTitle = R.string.k8;

    int lineBackground = R.drawable.cx;
    int fingerBackground = R.drawable.cy;
    int shapeBackground = R.drawable.cz;
    int cardBackground = R.drawable.d0;

    /**
     * 生命线评语
     */
    @StringRes
    int lifeTextId;
    /**
     * 生命线分数
     */
    int lifeScore;

    /**
     * 头脑线的评语
     */
    @StringRes
    int headTextId;

    /**
     * 头脑线的分数
     */
    int headScore;

    /**
     * 感情线的评语
     */
    @StringRes
    int heartTextId;

    /**
     * 感情线的分数
     */
    int heartScore;

    /**
     * 事业线的评语
     */
    @StringRes
    int fateTextId;

    /**
     * 事业线的分数
     */
    int fateScore;


    private boolean ready = false;

    private PalmScoreRandomizer() {
    }

    /**
     * 获得随机数据
     *
     * @return data
     */
    static PalmScoreRandomizer createRandom() {
        // Each list pairs a comment string id with its score resource id, so a comment and its
        // score are always picked together.
        PalmScoreRandomizer provider = new PalmScoreRandomizer();
        // The lists hold 9 life, 8 head, 9 heart and 10 fate entries, which set the range of each
        // random index below.
        List<Pair<Integer, Integer>> lifeTexts = new ArrayList<>();
        List<Pair<Integer, Integer>> headTexts = new ArrayList<>();
        List<Pair<Integer, Integer>> heartTexts = new ArrayList<>();
        List<Pair<Integer, Integer>> fateTexts = new ArrayList<>();
        lifeTexts.add(new Pair<>(R.string.l3, R.integer.palm_scan_life_score_1));
        lifeTexts.add(new Pair<>(R.string.l4, R.integer.palm_scan_life_score_2));
        lifeTexts.add(new Pair<>(R.string.l5, R.integer.palm_scan_life_score_3));
        lifeTexts.add(new Pair<>(R.string.l6, R.integer.palm_scan_life_score_4));
        lifeTexts.add(new Pair<>(R.string.l7, R.integer.palm_scan_life_score_5));
        lifeTexts.add(new Pair<>(R.string.l8, R.integer.palm_scan_life_score_6));
        lifeTexts.add(new Pair<>(R.string.l9, R.integer.palm_scan_life_score_7));
        lifeTexts.add(new Pair<>(R.string.l_, R.integer.palm_scan_life_score_8));
        lifeTexts.add(new Pair<>(R.string.la, R.integer.palm_scan_life_score_9));
        headTexts.add(new Pair<>(R.string.kh, R.integer.palm_scan_head_score_1));
        headTexts.add(new Pair<>(R.string.ki, R.integer.palm_scan_head_score_2));
        headTexts.add(new Pair<>(R.string.kj, R.integer.palm_scan_head_score_3));
        headTexts.add(new Pair<>(R.string.kk, R.integer.palm_scan_head_score_4));
        headTexts.add(new Pair<>(R.string.kl, R.integer.palm_scan_head_score_5));
        headTexts.add(new Pair<>(R.string.km, R.integer.palm_scan_head_score_6));
        headTexts.add(new Pair<>(R.string.kn, R.integer.palm_scan_head_score_7));
        headTexts.add(new Pair<>(R.string.ko, R.integer.palm_scan_head_score_8));
        heartTexts.add(new Pair<>(R.string.kr, R.integer.palm_scan_heart_score_1));
        heartTexts.add(new Pair<>(R.string.ks, R.integer.palm_scan_heart_score_2));
        heartTexts.add(new Pair<>(R.string.kt, R.integer.palm_scan_heart_score_3));
        heartTexts.add(new Pair<>(R.string.ku, R.integer.palm_scan_heart_score_4));
        heartTexts.add(new Pair<>(R.string.kv, R.integer.palm_scan_heart_score_5));
        heartTexts.add(new Pair<>(R.string.kw, R.integer.palm_scan_heart_score_6));
        heartTexts.add(new Pair<>(R.string.kx, R.integer.palm_scan_heart_score_7));
        heartTexts.add(new Pair<>(R.string.ky, R.integer.palm_scan_heart_score_8));
        heartTexts.add(new Pair<>(R.string.kz, R.integer.palm_scan_heart_score_9));
        fateTexts.add(new Pair<>(R.string.jy, R.integer.palm_scan_fate_score_1));
        fateTexts.add(new Pair<>(R.string.k0, R.integer.palm_scan_fate_score_2));
        fateTexts.add(new Pair<>(R.string.k1, R.integer.palm_scan_fate_score_3));
        fateTexts.add(new Pair<>(R.string.k2, R.integer.palm_scan_fate_score_4));
        fateTexts.add(new Pair<>(R.string.k3, R.integer.palm_scan_fate_score_5));
        fateTexts.add(new Pair<>(R.string.k4, R.integer.palm_scan_fate_score_6));
        fateTexts.add(new Pair<>(R.string.k5, R.integer.palm_scan_fate_score_7));
        fateTexts.add(new Pair<>(R.string.k6, R.integer.palm_scan_fate_score_8));
        fateTexts.add(new Pair<>(R.string.k7, R.integer.palm_scan_fate_score_9));
        fateTexts.add(new Pair<>(R.string.jz, R.integer.palm_scan_fate_score_10));
        // A new unseeded Random is made on each call; nextInt(size) returns 0 to size − 1, for
        // example 0 to 8 for the nine life entries.
        Random random = new Random();
        // Each line is drawn on its own, so life might get its third pair while fate gets its
        // tenth; draws run in the order life, head, heart, fate.
        Pair<Integer, Integer> lifePair = lifeTexts.get(random.nextInt(lifeTexts.size()));
        Pair<Integer, Integer> headPair = headTexts.get(random.nextInt(headTexts.size()));
        Pair<Integer, Integer> heartPair = heartTexts.get(random.nextInt(heartTexts.size()));
        Pair<Integer, Integer> fatePair = fateTexts.get(random.nextInt(fateTexts.size()));
        // The Integer halves of each pair are unboxed into the int fields: first into the text id,
        // second into the score.
        provider.lifeTextId = lifePair.first;
        provider.lifeScore = lifePair.second;
        provider.headTextId = headPair.first;
        provider.headScore = headPair.second;
        provider.heartTextId = heartPair.first;
        provider.heartScore = heartPair.second;
        provider.fateTextId = fatePair.first;
        provider.fateScore = fatePair.second;
        return provider;
    }
}
