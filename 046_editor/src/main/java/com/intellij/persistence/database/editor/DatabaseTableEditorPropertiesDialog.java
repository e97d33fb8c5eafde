/*
 * Builds a two-tab dialog from the panels of the nested General and Export holders. Callers reach
 * those holders to fill in or read the values. The constructor adds both tabs before init(),
 * because DialogWrapper's init calls createCenterPanel, which returns the tab pane.
 */
package com.intellij.persistence.database.editor;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.run.extract.CustomSeparatedExtractorInterface;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

/**
 * The table editor's properties: the result page size ("General") and the export settings ("Export"), kept in the
 * project's PropertiesComponent.
 */
public class DatabaseTableEditorPropertiesDialog extends DialogWrapper {
  private final General myGeneral = new General();
  private final Export myExport = new Export();
  private final JTabbedPane myTabs = new JTabbedPane();

  public DatabaseTableEditorPropertiesDialog(Project project) {
    super(project);
    setTitle("Table Editor Properties");
    myTabs.addTab("General", myGeneral.myPanel);
    myTabs.addTab("Export", myExport.myPanel);
    init();
  }

  public General getGeneral() {
    return myGeneral;
  }

  public Export getExport() {
    return myExport;
  }

  public void selectExportTab() {
    // Index 1 is the Export tab, since the constructor adds it second.
    myTabs.setSelectedIndex(1);
  }

  protected JComponent createCenterPanel() {
    return myTabs;
  }

  public static class General {
    /**
     * The spinner starts at 0, accepts only non-negative values and steps by 10; the label tells
     * the user that 0 means every row.
     */
    private final JSpinner myPageSize = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 10));
    private final JPanel myPanel = new JPanel();

    General() {
      myPanel.add(new JLabel("Result page size (0 for all rows):"));
      myPanel.add(myPageSize);
    }

    public int getPageSize() {
      // The value is an Integer because the number model was built from int bounds and steps.
      return (Integer)myPageSize.getValue();
    }

    public void setResultPageSize(int pageSize) {
      myPageSize.setValue(pageSize);
    }
  }

  /** The export settings, as edited here; they are read from and written to the stored ones. */
  public static class Export implements CustomSeparatedExtractorInterface {
    private final JPanel myPanel = new JPanel();

    public void restoreProperties(PropertiesComponent storage) {
      // Reads the stored export settings through the wrapper into this holder; storeProperties
      // copies in the other direction.
      copyFrom(DataExportPropertiesComponent.wrapStorage(storage));
    }

    public void storeProperties(PropertiesComponent storage) {
      DataExportPropertiesComponent.wrapStorage(storage).copyFrom(this);
    }
  }
}
