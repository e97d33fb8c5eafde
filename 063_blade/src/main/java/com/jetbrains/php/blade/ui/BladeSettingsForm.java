/*
 * Edits a copy of the directive injection mapping in a table. reset loads sorted clones of the
 * service's rows, cell edits change those rows, and apply replaces the service state with sorted
 * clones of them. The prefix and suffix columns can only be edited while a row's injection
 * checkbox is on. isModified compares the rows as sets, so their order does not count.
 */
package com.jetbrains.php.blade.ui;

import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.jetbrains.php.blade.BladeBundle;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService.BladeState;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService.InjectionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

/** The directive mapping as a table: directive, whether its parameter is PHP, and the PHP put before and after it. */
public class BladeSettingsForm {
  /**
   * There are four columns in this order: directive (read-only), injection checkbox, prefix and
   * suffix; the settings test addresses the first two by index 0 and 1.
   */
  private final ListTableModel<InjectionData> myModel = new ListTableModel<InjectionData>(
    new ColumnInfo<InjectionData, String>(BladeBundle.message("blade.settings.directive")) {
      @Override
      public String valueOf(InjectionData data) {
        return data.getDirective();
      }
    },
    new ColumnInfo<InjectionData, Boolean>(BladeBundle.message("blade.settings.injection")) {
      @Override
      public Boolean valueOf(InjectionData data) {
        return data.isParametrized();
      }

      @Override
      public boolean isCellEditable(InjectionData data) {
        return true;
      }

      @Override
      public void setValue(InjectionData data, Boolean value) {
        data.setParametrized(value);
      }

      @Override
      public Class getColumnClass() {
        // Declaring the column as Boolean makes the table render and edit it as a checkbox.
        return Boolean.class;
      }
    },
    new TextColumn(BladeBundle.message("blade.settings.prefix"), true),
    new TextColumn(BladeBundle.message("blade.settings.suffix"), false));

  public JComponent createComponent() {
    return new JBScrollPane(new TableView<InjectionData>(myModel));
  }

  /** The rows as edited. */
  public List<InjectionData> getItems() {
    return myModel.getItems();
  }

  public boolean isModified(BladeInjectionMappingService service) {
    // a row without injection keeps no prefix and suffix once applied
    Set<InjectionData> rows = new HashSet<InjectionData>();
    for (InjectionData data : myModel.getItems()) {
      // Each table row is rebuilt from its directive and its toInjectionInfo result before the
      // comparison; HashSet matches rows by InjectionData's equals and hashCode.
      rows.add(new InjectionData(data.getDirective(), data.toInjectionInfo()));
    }
    return !rows.equals(new HashSet<InjectionData>(service.getState().getDataList()));
  }

  public void apply(BladeInjectionMappingService service) {
    // The state is built from an empty map, and setDataList then gives it the table's rows after
    // they pass through copy.
    BladeState state = new BladeState(Collections.<String, com.jetbrains.php.blade.injection.BladeInjectionInfo>emptyMap());
    state.setDataList(copy(myModel.getItems()));
    service.loadState(state);
  }

  public void reset(BladeInjectionMappingService service) {
    myModel.setItems(copy(service.getState().getDataList()));
  }

  private static List<InjectionData> copy(List<InjectionData> list) {
    List<InjectionData> result = new ArrayList<InjectionData>();
    for (InjectionData data : list) {
      // Sorting by directive makes the table list the directives alphabetically, whatever order
      // the stored list has; String order is case-sensitive.
      result.add(data.clone());
    }
    Collections.sort(result, Comparator.comparing(InjectionData::getDirective));
    return result;
  }

  private static class TextColumn extends ColumnInfo<InjectionData, String> {
    /**
     * True for the prefix column and false for the suffix column; one class serves both.
     */
    private final boolean myPrefix;

    TextColumn(String name, boolean prefix) {
      super(name);
      myPrefix = prefix;
    }

    @Override
    public String valueOf(InjectionData data) {
      return myPrefix ? data.getPrefix() : data.getSuffix();
    }

    @Override
    public boolean isCellEditable(InjectionData data) {
      // Prefix and suffix text can only be edited while the row's injection is on.
      return data.isParametrized();
    }

    @Override
    public void setValue(InjectionData data, String value) {
      if (myPrefix) {
        data.setPrefix(value);
      }
      else {
        data.setSuffix(value);
      }
    }
  }
}
