/*
 * An action that asks for a row and an optional column, then shows that cell in the data grid
 * found in the action's data context. The action is enabled and visible only when such a grid
 * exists. The dialog splits its input at the first ':' or, if there is none, at the first ','. The
 * left part is the row and the right part is the column, each mapped through uiRow or uiColumn.
 * Empty or unparsable parts fall back to the selected row or column, then to the first visible
 * one. A row part that cannot be parsed blocks the dialog from closing.
 */
package com.intellij.database.editor;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.run.TabularDataHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GotoRowAction extends AnAction implements DumbAware {
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    if (dataGrid != null) {
      GotoRowDialog dialog = new GotoRowDialog(dataGrid);
      dialog.show();
    }
  }

  public void update(AnActionEvent e) {
    DataGrid resultPanel = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    e.getPresentation().setEnabled(resultPanel != null);
    e.getPresentation().setVisible(resultPanel != null);
  }

  private static class GotoRowDialog extends DialogWrapper {
    private final DataGrid myDataGrid;

    private JTextField myField;

    public GotoRowDialog(DataGrid dataGrid) {
      // The grid's focused component parents the dialog.
      super(dataGrid.getPreferredFocusedComponent(), true);
      myDataGrid = dataGrid;
      setTitle("Go to Row");
      // init builds the panels through createNorthPanel, which creates myField; getText relies on
      // it afterwards.
      init();
    }

    protected void doOKAction() {
      ModelIndex<TabularDataHandler.Column> modelColumn = getTargetColumn();
      ModelIndex<TabularDataHandler.Row> modelRow = getTargetRow();

      // On invalid input, super.doOKAction is not reached, so the dialog stays open.
      if (modelColumn == null || modelRow == null) return;

      myDataGrid.showCell(modelRow, modelColumn);
      super.doOKAction();
    }

    @Nullable
    private ModelIndex<TabularDataHandler.Column> getTargetColumn() {
      // "12:3" targets column 3 through uiColumn. "12" or "12:x" fall back to the default column.
      String text = getText();
      int comma = columnSeparatorIndex(text);
      if (comma == -1) return getDefaultTargetColumn();

      try {
        return myDataGrid.uiColumn(Integer.parseInt(text.substring(comma + 1).trim()));
      }
      catch (NumberFormatException ignored) {
        return getDefaultTargetColumn();
      }
    }

    @Nullable
    private ModelIndex<TabularDataHandler.Column> getDefaultTargetColumn() {
      ModelIndex<TabularDataHandler.Column> column = myDataGrid.getSelectionModel().getSelectedColumn();
      // Uses the selected column if any, otherwise the first visible column.
      return column != null ? column : myDataGrid.getVisibleColumns().first();
    }

    @Nullable
    private ModelIndex<TabularDataHandler.Row> getTargetRow() {
      try {
        // For "12:3" the row text is "12". Blank row text, such as ":4", uses the default row.
        // Text like "abc" makes the parse fail and returns null.
        String text = getText();
        int comma = columnSeparatorIndex(text);
        text = (comma == -1 ? text : text.substring(0, comma)).trim();
        return text.length() == 0 ? getDefaultTargetRow() : myDataGrid.uiRow(Integer.parseInt(text));
      }
      catch (NumberFormatException e) {
        return null;
      }
    }

    @Nullable
    private ModelIndex<TabularDataHandler.Row> getDefaultTargetRow() {
      ModelIndex<TabularDataHandler.Row> row = myDataGrid.getSelectionModel().getSelectedRow();
      return row != null ? row : myDataGrid.getVisibleRows().first();
    }

    /**
     * ':' wins over ','. In "3,4:5" the split is at ':', leaving row text "3,4", which fails to
     * parse.
     */
    private static int columnSeparatorIndex(String text) {
      int i = text.indexOf(':');
      return i >= 0 ? i : text.indexOf(',');
    }

    public JComponent getPreferredFocusedComponent() {
      return myField;
    }

    protected JComponent createCenterPanel() {
      // No center panel; the label and field live in the north panel.
      return null;
    }

    private String getText() {
      return myField.getText();
    }

    protected JComponent createNorthPanel() {
      JPanel panel = new JPanel(new GridBagLayout());

      GridBagConstraints g = new GridBagConstraints();
      g.insets = new Insets(4, 0, 8, 4);
      // The label keeps its natural width while the field, with weightx 1 below, takes the extra
      // width.
      g.fill = GridBagConstraints.VERTICAL;
      g.weightx = 0;
      g.weighty = 1;
      g.anchor = GridBagConstraints.EAST;

      JLabel label = new JLabel("Row Number:");
      panel.add(label, g);

      g.fill = GridBagConstraints.BOTH;
      g.weightx = 1;

      class MyTextField extends JTextField {
        public MyTextField() {
          super("");
        }
        @NotNull
        public Dimension getPreferredSize() {
          Dimension d = super.getPreferredSize();
          // Preferred width is fixed at 200 pixels while the default height is kept.
          return new Dimension(200, d.height);
        }
      }

      myField = new MyTextField();
      panel.add(myField, g);

      // The hint is XML-escaped so its angle brackets show as text.
      myField.setToolTipText(StringUtil.escapeXml("[<row>][:<column>] or [<row>][,<column>]"));

      return panel;
    }
  }
}
