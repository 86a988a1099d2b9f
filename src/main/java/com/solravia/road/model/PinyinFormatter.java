/*
 * Turns text into lowercase pinyin using HanziToPinyin tokens. A null or empty token list gives an
 * empty result.
 */
package com.solravia.road.model;

import java.util.ArrayList;

public class PinyinFormatter {
    public static String format(String source) {
        ArrayList<HanziToPinyin.Token> rows =
                HanziToPinyin.getInstance().query(source);
        StringBuilder sb = new StringBuilder();
        if (rows != null && rows.size() > 0) {
            for (HanziToPinyin.Token item : rows) {
                // Tokens of type 2 add their altName; every other token adds its name.
                if (2 == item.type)
                    sb.append(item.altName);
                else
                    sb.append(item.name);
            }
        }
        // 返回一个小写的 sb.toString()
        return sb.toString().toLowerCase();
    }
}
