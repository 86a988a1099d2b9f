package com.solravia.road.widget;

import android.widget.SectionIndexer;

import java.util.Arrays;
import java.util.List;

/**
 * Sections are "#" followed by A to Z, 27 in all. Section 0 collects every key whose first
 * character is not a letter A to Z.
 */
public class LetterSectionIndexer implements SectionIndexer {

  private static String otherLabel = "#";

  private static String[] letters = { otherLabel, "A", "B", "C", "D", "E", "F",
      "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
      "V", "W", "X", "Y", "Z" };

  private static int defaultIndex = 0;

  // dataset size
  private int count = 0;

  private int[] sectionStarts;

  public LetterSectionIndexer(List<SortModel> items) {
      this.count = items.size();
      buildIndex(items);
  }

  
  public String getLetterFor(String word) {
      int index = getSectionIndex(word);
      return letters[index];
  }


  /**
   * Upper-cases the first character of the trimmed word, so "b..." gives 2. Null, blank or
   * non-letter keys fall back to section 0.
   */
  public int getSectionIndex(String word) {
      if (word == null) {
          return defaultIndex;
      }
      word = word.trim();
      if (word.length() == 0) {
          return defaultIndex;
      }

      String firstChar = String.valueOf(word.charAt(0)).toUpperCase();

      // Starts at 1 so a match can only be a letter; "#" keys still reach section 0 through the
      // fallback.
      for (int i = 1, len = letters.length; i < len; i++) {
          if (letters[i].equals(firstChar)) {
              return i;
          }
      }
      return defaultIndex;
  }


  /**
   * Stores the first item position per section. getSectionForPosition binary-searches this array,
   * so items must arrive grouped in section order to keep it non-decreasing.
   */
  public void buildIndex(List<SortModel> items) {
      int lettersCount = letters.length;
      sectionStarts = new int[lettersCount];

      Arrays.fill(sectionStarts, -1);
      int i = 0;
      for (SortModel sortModel : items) {
      	int index = getSectionIndex(sortModel.getSortKey());
          if (sectionStarts[index] == -1) {
              sectionStarts[index] = i;
          }
          i++;
      }
      // sections without entries point to the start of the previous section
      int lastIndex = -1;
      // Sections without items inherit the previous start, e.g. [0, -1, 3] becomes [0, 0, 3].
      // Sections before the first filled one stay -1.
      for (i = 0; i < lettersCount; i++) {
          if (sectionStarts[i] == -1) {
              sectionStarts[i] = lastIndex;
          }
          lastIndex = sectionStarts[i];
      }
  }


  public int getPositionForSection(int sectionIndex) {
      return (sectionIndex < 0 || sectionIndex >= letters.length) ? -1
              : sectionStarts[sectionIndex];
  }


  public int getSectionForPosition(int position) {
      if (position < 0 || position >= count) {
          return -1;
      }
      int index = Arrays.binarySearch(sectionStarts, position);

      /*
       * Consider this example: section positions are 0, 3, 5; the supplied
       * position is 4. The section corresponding to position 4 starts at
       * position 3, so the expected return value is 1. Binary search will not
       * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
       * To get from that number to the expected value of 1 we need to negate
       * and subtract 2.
       */
      index = index >= 0 ? index : -index - 2;
      // Sections without items repeat the start before them; the position is in the first of them.
      while (index > 0 && sectionStarts[index - 1] == sectionStarts[index]) {
          index--;
      }
      return index;
  }


  public Object[] getSections() {

      return letters;
  }

  public boolean isSectionStart(int position) {
      return Arrays.binarySearch(sectionStarts, position) > -1;
  }
}
