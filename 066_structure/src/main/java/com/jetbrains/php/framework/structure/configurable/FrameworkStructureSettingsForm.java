/*
 * Builds the Swing form behind the settings page. It holds a checkbox that turns integration on, a
 * combo box listing the framework providers plus an Autodetect entry, and a scroll pane holding a
 * StructureTreeTable for the chosen provider. reset copies FrameworkStructureProjectSettings into
 * the controls, isModified compares the controls against it, and apply writes them back. Any
 * change of combo selection, by the user or by setSelectedItem, goes through
 * applySelectedProvider, which builds a new table. reset and setFrameworkData rely on that to have
 * a table before they fill it.
 */
package com.jetbrains.php.framework.structure.configurable;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.table.JBTable;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProjectSettings;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;
import com.jetbrains.php.framework.structure.FrameworkStructureUtils;
import com.jetbrains.php.framework.structure.toolwindow.FrameworkStructureToolWindowFactory;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;

class FrameworkStructureSettingsForm {
  /**
   * A sentinel compared by identity. It stands for Autodetect in the combo and is stored in the
   * settings as a null provider.
   */
  private static final Object AUTODETECTION = new Object();

  private final Project myProject;
  private JPanel myMainPanel;
  private JComboBox myFrameworksComboBox;
  private JScrollPane myScrollPanel;
  private JBCheckBox myEnableCheckBox;
  private StructureTreeTable myTable;

  FrameworkStructureSettingsForm(Project project) {
    myProject = project;
    setupUI();
    myFrameworksComboBox.setRenderer(new ListCellRendererWrapper() {
      public void customize(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        if (value == AUTODETECTION) {
          setText("Autodetect");
        } else if (value instanceof FrameworkStructureProvider) {
          final FrameworkStructureProvider provider = (FrameworkStructureProvider)value;
          setText(provider.getPresentableFrameworkName());
        }
      }
    });
    // Turning integration on reapplies the current combo selection, which builds a new table and
    // drops any unsaved table edits. Turning it off only hides the table.
    myEnableCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (myEnableCheckBox.isSelected()) {
          myFrameworksComboBox.setEnabled(true);
          applySelectedProvider();
        } else {
          myFrameworksComboBox.setEnabled(false);
          myScrollPanel.setVisible(false);
        }
      }
    });
    myFrameworksComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        applySelectedProvider();
      }
    });
  }

  /**
   * Each call replaces the table. Any selection that is not a provider, such as Autodetect, leaves
   * myTable null.
   */
  private void applySelectedProvider() {
    final Object provider = myFrameworksComboBox.getSelectedItem();
    final boolean visible = provider instanceof FrameworkStructureProvider;

    myScrollPanel.setVisible(visible);
    if (visible) {
      myTable = new StructureTreeTable(myProject, (FrameworkStructureProvider)provider);
      myScrollPanel.setViewportView(myTable);
      // Revalidates the panel so the newly inserted table is laid out.
      myMainPanel.validate();
    } else {
      myTable = null;
      myScrollPanel.setViewportView(null);
    }
  }

  public JComponent getContentPane() {
    return myMainPanel;
  }

  /**
   * Goes from coarse to fine: the enabled flag first, then Autodetect against a stored null
   * provider, then provider equality, and only then the table's own state. For example, if the
   * settings hold enabled with a provider P and the form shows Autodetect, noProviderWasSelected
   * is false and noProviderIsSelected is true, so this returns true.
   */
  public boolean isModified(FrameworkStructureProjectSettings config) {
    final boolean isEnabled = myEnableCheckBox.isSelected();
    final boolean wasEnabled = config.isEnabled();

    // While the box is unchecked, the form differs from the settings exactly when the stored state
    // is enabled.
    if (!isEnabled) return wasEnabled;
    if (!wasEnabled) return true;

    final Object currentProvider = myFrameworksComboBox.getSelectedItem();

    final FrameworkStructureProvider configProvider = config.getProvider();
    final boolean noProviderWasSelected = configProvider == null;
    final boolean noProviderIsSelected = currentProvider == AUTODETECTION;

    if (noProviderWasSelected) return !noProviderIsSelected;
    if (noProviderIsSelected) return true;

    final boolean equal = currentProvider.equals(configProvider);
    if (!equal) return true;
    
    // Reaching this line means a provider is selected, so the combo listener has already built
    // myTable.
    return myTable.isModified(config);
  }

  public void apply(FrameworkStructureProjectSettings config) {
    final boolean enabled = myEnableCheckBox.isSelected();
    config.setEnabled(enabled);

    final Object item = myFrameworksComboBox.getSelectedItem();
    // Autodetect, or no selection, is stored as a null provider.
    final FrameworkStructureProvider provider = !(item instanceof FrameworkStructureProvider) ? null : (FrameworkStructureProvider)item;
    config.setProvider(provider);

    // A table exists only while a provider is selected. Its apply writes both the mapping and the
    // bundle roots.
    if (myTable != null) {
      myTable.apply(config);
    } else {
      config.setMapping(Collections.<VirtualFile, ElementType>emptyMap());
    }

    FrameworkStructureToolWindowFactory.refreshToolwindowState(config.getProject());
  }

  public void reset(FrameworkStructureProjectSettings config) {
    // The combo model is rebuilt on every reset, with the providers from getProviders(true)
    // followed by Autodetect as the last entry.
    List<Object> elements = new ArrayList<Object>();
    Collections.addAll(elements, FrameworkStructureUtils.getProviders(true));
    elements.add(AUTODETECTION);

    final DefaultComboBoxModel model = new DefaultComboBoxModel(elements.toArray());
    myFrameworksComboBox.setModel(model);

    if (!config.isEnabled()) {
      // setSelected does not fire the checkbox's ActionListener, so the combo state and table
      // visibility are set here by hand.
      myEnableCheckBox.setSelected(false);
      myFrameworksComboBox.setEnabled(false);
      myScrollPanel.setVisible(false);
    } else {
      myEnableCheckBox.setSelected(true);
      myFrameworksComboBox.setEnabled(true);

      final FrameworkStructureProvider provider = config.getProvider();

      if (provider == null) {
        myFrameworksComboBox.setSelectedItem(AUTODETECTION);
        myScrollPanel.setVisible(false);
      } else {
        // setSelectedItem fires the combo's action listener, which builds the myTable used on the
        // next lines.
        myFrameworksComboBox.setSelectedItem(provider);

        final Map<VirtualFile, ElementType> mapping = config.getMapping();
        // Loads the stored mapping and bundle roots and marks the table unmodified.
        myTable.reset(provider, mapping, config.getBundleRoots(), false);
        myScrollPanel.setVisible(true);
      }
    }
  }

  public void setFrameworkData(@NotNull FrameworkStructureProvider provider, @NotNull Map<VirtualFile, ElementType> types) {
    myFrameworksComboBox.setSelectedItem(provider);
    // The supplied types are loaded with no bundle roots and marked modified, so they count as a
    // change to apply.
    myTable.reset(provider, types, Collections.<VirtualFile>emptyList(), true);
  }

  /**
   * The scroll pane starts with an empty placeholder table, which is replaced once a provider is
   * selected.
   */
  private void createUIComponents() {
    myScrollPanel = ScrollPaneFactory.createScrollPane(new JBTable());
  }

  /**
   * Lays out three rows and two columns: the checkbox and combo on row 0, the scroll pane across
   * both columns on row 1, and a spacer on row 2. createUIComponents must run first because
   * myScrollPanel is added right away.
   */
  private void setupUI() {
    createUIComponents();
    final JPanel panel = new JPanel();
    myMainPanel = panel;
    panel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(myScrollPanel, new GridConstraints(1, 0, 1, 2, 0, 3, 7, 7, null, null, null));

    final JBCheckBox enableCheckBox = new JBCheckBox();
    myEnableCheckBox = enableCheckBox;
    enableCheckBox.setText("Enable framework integration:");
    enableCheckBox.setMnemonic('E');
    enableCheckBox.setDisplayedMnemonicIndex(0);
    panel.add(enableCheckBox, new GridConstraints(0, 0, 1, 1, 0, 0, 0, 0, null, null, null));

    final JComboBox frameworksComboBox = new JComboBox();
    myFrameworksComboBox = frameworksComboBox;
    panel.add(frameworksComboBox, new GridConstraints(0, 1, 1, 1, 8, 0, 2, 0, null, null, null));

    panel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));
  }

  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
