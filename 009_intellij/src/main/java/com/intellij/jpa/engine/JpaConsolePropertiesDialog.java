/*
 * Dialog with two tabs whose panels come from General and Export. Callers fill the fields through
 * the setters or reset, show the dialog, then read the values back through the getters;
 * selectExportTab opens it on the export settings.
 */
package com.intellij.jpa.engine;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.run.extract.CustomSeparatedExtractorInterface;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

/**
 * The JPA console's properties: the result page size and tab reuse ("General"), and the export settings
 * ("Export").
 */
public class JpaConsolePropertiesDialog extends DialogWrapper {
  private final General myGeneral = new General();
  private final Export myExport = new Export();
  private final JTabbedPane myTabs = new JTabbedPane();

  public JpaConsolePropertiesDialog(Project project) {
    super(project);
    setTitle("JPA Console Properties");
    // Tab order matters: General is index 0 and Export index 1, which selectExportTab relies on.
    myTabs.addTab("General", myGeneral.myPanel);
    myTabs.addTab("Export", myExport.myPanel);
    // init must come after the tabs are added, since it calls createCenterPanel.
    init();
  }

  public General getGeneral() {
    return myGeneral;
  }

  public Export getExport() {
    return myExport;
  }

  public void selectExportTab() {
    myTabs.setSelectedIndex(1);
  }

  protected JComponent createCenterPanel() {
    return myTabs;
  }

  public static class General {
    /**
     * Starts at 0, reaches up to the int maximum and steps by 10; the label gives 0 as all rows.
     */
    private final JSpinner myPageSize = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 10));
    private final JCheckBox myOpenResultsInNewTab = new JCheckBox("Open results in new tab");
    private final JPanel myPanel = new JPanel();

    General() {
      myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
      myPanel.add(new JLabel("Result page size (0 for all rows):"));
      myPanel.add(myPageSize);
      myPanel.add(myOpenResultsInNewTab);
    }

    public int getPageSize() {
      // The model is built from int values and setResultPageSize stores an int, so the value is an
      // Integer and the cast holds.
      return (Integer)myPageSize.getValue();
    }

    public void setResultPageSize(int pageSize) {
      myPageSize.setValue(pageSize);
    }

    public boolean isOpenResultsInNewTab() {
      return myOpenResultsInNewTab.isSelected();
    }

    public void setOpenResultsInNewTab(boolean openInNewTab) {
      myOpenResultsInNewTab.setSelected(openInNewTab);
    }
  }

  /** The export settings, as edited here; reset copies them in from the stored ones. */
  public static class Export implements CustomSeparatedExtractorInterface {
    /**
     * The Export tab's panel; nothing is added to it here.
     */
    private final JPanel myPanel = new JPanel();

    public void reset(CustomSeparatedExtractorInterface settings) {
      // copyFrom is inherited from the interface and takes over the stored values.
      copyFrom(settings);
    }
  }
}
