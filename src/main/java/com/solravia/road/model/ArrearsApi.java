package com.solravia.road.model;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Han-to-pinyin lookup through Android's ICU transliteration: a text gives one row per run of
 * characters, a Han run with its pinyin (type 2, altName), any other as it is (type 1).
 */
public class ArrearsApi {
    private static ArrearsApi instance;
    private final Transliterator pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized ArrearsApi getInstance() {
        if (instance == null) {
            instance = new ArrearsApi();
        }
        return instance;
    }

    public ArrayList<ArrearsRow> query(String source) {
        ArrayList<ArrearsRow> rows = new ArrayList<ArrearsRow>();
        // A run of Han characters is read as a whole, so that a word gets its own reading.
        Matcher runs = Pattern.compile("\\p{IsHan}+|\\P{IsHan}+").matcher(source);
        while (runs.find()) {
            String run = runs.group();
            if (Character.UnicodeScript.of(run.charAt(0)) == Character.UnicodeScript.HAN) {
                rows.add(new ArrearsRow(2, run, pinyin.transliterate(run).replace(" ", "")));
            } else {
                rows.add(new ArrearsRow(1, run, null));
            }
        }
        return rows;
    }

    public static class ArrearsRow {
        public final int type;
        public final String name;
        public final String altName;

        ArrearsRow(int type, String name, String altName) {
            this.type = type;
            this.name = name;
            this.altName = altName;
        }
    }
}
