package com.solravia.road.model;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Han-to-pinyin lookup through Android's ICU transliteration: a text gives one row per run of
 * characters, a Han run with its pinyin (type 2, altName), any other as it is (type 1).
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    /**
     * Han-Latin gives Latin with tone marks; Latin-ASCII then strips them so that only ASCII
     * letters remain.
     */
    private final Transliterator pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    /**
     * Created lazily under the class lock; the one transliterator is shared by every caller.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> query(String source) {
        ArrayList<Token> rows = new ArrayList<Token>();
        // A run of Han characters is read as a whole, so that a word gets its own reading.
        Matcher runs = Pattern.compile("\\p{IsHan}+|\\P{IsHan}+").matcher(source);
        while (runs.find()) {
            String run = runs.group();
            // The first character decides the run's type, because a run never mixes Han and
            // non-Han characters.
            if (Character.UnicodeScript.of(run.charAt(0)) == Character.UnicodeScript.HAN) {
                // The spaces put between syllables are removed, so each Han run gives one word.
                rows.add(new Token(2, run, pinyin.transliterate(run).replace(" ", "")));
            } else {
                rows.add(new Token(1, run, null));
            }
        }
        return rows;
    }

    public static class Token {
        public final int type;
        public final String name;
        public final String altName;

        Token(int type, String name, String altName) {
            this.type = type;
            this.name = name;
            this.altName = altName;
        }
    }
}
