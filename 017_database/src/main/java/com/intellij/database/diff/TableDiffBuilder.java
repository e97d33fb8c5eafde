package com.intellij.database.diff;

import com.intellij.openapi.progress.ProgressIndicator;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compares two value matrices line by line: a line of one side matches an equal line of the other (each line once).
 */
public class TableDiffBuilder {
  /** The two sides' lines of values, and how to compare them. */
  public static class Data {
    public final List<List<Object>> lines1;
    public final List<List<Object>> lines2;
    public final TableDiffSettingsHolder.Settings settings;
    public final ProgressIndicator indicator;

    public Data(@NotNull List<List<Object>> lines1, @NotNull List<List<Object>> lines2,
                @NotNull TableDiffSettingsHolder.Settings settings, @NotNull ProgressIndicator indicator) {
      this.lines1 = lines1;
      this.lines2 = lines2;
      this.settings = settings;
      this.indicator = indicator;
    }
  }

  /** The lines of each side with no equal line on the other, and the view rows and columns left out of the comparison. */
  public static class TableDiffResult {
    public final IntList unmatched1 = new IntArrayList();
    public final IntList unmatched2 = new IntArrayList();
    public final IntList skippedRows1 = new IntArrayList();
    public final IntList skippedCols1 = new IntArrayList();
    public final IntList skippedRows2 = new IntArrayList();
    public final IntList skippedCols2 = new IntArrayList();

    /**
     * The result of a comparison of the lines left after this result's skipped ones, its line numbers turned into
     * view rows of the whole grids.
     */
    @NotNull
    public TableDiffResult apply(@NotNull TableDiffResult reduced) {
      TableDiffResult result = new TableDiffResult();
      result.skippedRows1.addAll(skippedRows1);
      result.skippedCols1.addAll(skippedCols1);
      result.skippedRows2.addAll(skippedRows2);
      result.skippedCols2.addAll(skippedCols2);
      for (int line : reduced.unmatched1) result.unmatched1.add(toView(line, skippedRows1));
      for (int line : reduced.unmatched2) result.unmatched2.add(toView(line, skippedRows2));
      return result;
    }

    /** The view row of the line-th row not skipped. */
    private static int toView(int line, IntList skipped) {
      int view = -1;
      for (int kept = -1; kept < line; ) {
        if (!skipped.contains(++view)) kept++;
      }
      return view;
    }
  }

  @NotNull
  public static TableDiffResult process(@NotNull Data data) {
    Map<List<Object>, List<Integer>> lines2 = new HashMap<>();
    for (int i = 0; i < data.lines2.size(); i++) {
      lines2.computeIfAbsent(data.lines2.get(i), k -> new ArrayList<>()).add(i);
    }
    TableDiffResult result = new TableDiffResult();
    boolean[] matched2 = new boolean[data.lines2.size()];
    for (int i = 0; i < data.lines1.size(); i++) {
      data.indicator.checkCanceled();
      List<Integer> equal = lines2.get(data.lines1.get(i));
      if (equal == null || equal.isEmpty()) {
        result.unmatched1.add(i);
      }
      else {
        matched2[equal.remove(0)] = true;
      }
    }
    for (int i = 0; i < matched2.length; i++) {
      if (!matched2[i]) result.unmatched2.add(i);
    }
    return result;
  }
}
