// Stand-in for the host's structure view sorter; the alphabetical one orders by the elements' sort keys.
package com.intellij.ide.util.treeView.smartTree;

import java.util.Comparator;

public interface Sorter extends TreeAction {
  Comparator getComparator();

  boolean isVisible();

  Sorter ALPHA_SORTER = new Sorter() {
    @Override
    public Comparator getComparator() {
      return Comparator.comparing((Object o) -> o instanceof SortableTreeElement ? ((SortableTreeElement)o).getAlphaSortKey() : String.valueOf(o),
                                  String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public boolean isVisible() {
      return true;
    }

    @Override
    public ActionPresentation getPresentation() {
      // This stub gives no icon, unlike the host's alphabetical sorter, which shows one.
      return new ActionPresentationData("Sort Alphabetically", "", null);
    }

    @Override
    public String getName() {
      return "ALPHA_COMPARATOR";
    }
  };
}
