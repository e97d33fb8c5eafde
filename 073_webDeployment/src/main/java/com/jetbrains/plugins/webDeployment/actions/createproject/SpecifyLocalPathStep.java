package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.impl.ProjectUtil;
import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.DocumentAdapter;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpecifyLocalPathStep extends BaseStep {
  public static final Object ID = SpecifyLocalPathStep.class;

  private TextFieldWithBrowseButton myPathField;
  private JPanel myContentPane;
  private JTextField myProjectNameField;
  private JLabel myPathLabel;
  private JLabel myMessageLabel;
  private JRadioButton myDefaultOptionsRB;
  private JRadioButton myCustomOptionsRB;

  public SpecifyLocalPathStep(CreateProjectModel model) {
    super(WDBundle.message("create.web.project.choose.local.path.step.title"), model);
    $$$setupUI$$$();
    myPathLabel.setLabelFor(myPathField.getTextField());
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
    myProjectNameField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        String baseDirPath = myPathField.getText();
        if (!StringUtil.isEmpty(baseDirPath)) {
          File baseDir = new File(getDefaultBaseDir());
          File oldProjectDir = new File(baseDirPath);
          if (baseDir.equals(oldProjectDir) || baseDir.equals(oldProjectDir.getParentFile())) {
            myPathField.setText(new File(baseDir, myProjectNameField.getText()).getPath());
          }
        }
        updateLabel();
        fireStateChanged();
      }
    });
    myPathField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        updateLabel();
        fireStateChanged();
      }
    });
    final FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
    ComponentWithBrowseButton.BrowseFolderActionListener<JTextField> listener =
      new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(null, "", myPathField, null, descriptor,
                                                                           TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT) {
        @Override
        protected void onFileChosen(@NotNull VirtualFile chosenFile) {
          super.onFileChosen(chosenFile);
          myPathField.setText(chosenFile.getPath());
        }
      };
    myPathField.addActionListener(listener);
    ActionListener rbListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fireStateChanged();
      }
    };
    myDefaultOptionsRB.addActionListener(rbListener);
    myCustomOptionsRB.addActionListener(rbListener);
  }

  private static String getDefaultBaseDir() {
    return ProjectUtil.getBaseDir();
  }

  private void updateLabel() {
    String errorMessage = validate();
    myMessageLabel.setText(errorMessage);
    myMessageLabel.setVisible(errorMessage != null);
  }

  @NotNull
  @Override
  public Object getStepId() {
    return ID;
  }

  @Override
  public Object getNextStepId() {
    if (myCustomOptionsRB.isSelected()) {
      return PublishOptionsStep.ID;
    }
    return CreateProjectModel.getServers(myModel.scenario).isEmpty()? AddServerStep.ID : ChooseServerStep.ID;
  }

  public Object getPreviousStepId() {
    return ChooseScenarioStep.ID;
  }

  public boolean isComplete() {
    if (StringUtil.isEmpty(myProjectNameField.getText()) || StringUtil.isEmpty(myPathField.getText())) return false;
    return myModel.scenario == CreateProjectModel.Scenario.NoServer ||
           myModel.scenario == CreateProjectModel.Scenario.LocalServer||
           validate() == null;
  }

  @Nullable
  private String validate() {
    if (StringUtil.isEmpty(myProjectNameField.getText())) return WDBundle.message("project.name.empty");
    if (StringUtil.isEmpty(myPathField.getText())) return WDBundle.message("path.empty");
    if (myPathField.getText().startsWith("\\\\")) {
      return WDBundle.message("unc.path.not.supported", myPathField.getText());
    }
    return null;
  }

  private File getProjectPath() {
    final File from = new File(myPathField.getText());
    try {
      return from.getCanonicalFile();
    }
    catch (IOException ignored) {
      return from;
    }
  }

  public void commit(AbstractWizardStepEx.CommitType commitType) throws CommitStepException {
    myModel.projectName = myProjectNameField.getText();
    myModel.localPath = getProjectPath().getPath();
    if (myDefaultOptionsRB.isSelected()) myModel.resetConfig();
    myModel.setDefaultConfigUsed(myDefaultOptionsRB.isSelected());
  }

  @Override
  public JComponent getInnerComponent() {
    return myContentPane;
  }

  @Override
  public void doInit() {
    final String projectName = myModel.projectName;
    String path = myModel.localPath;
    if (StringUtil.isEmpty(path)) {
      path = new File(getDefaultBaseDir(), StringUtil.notNullize(projectName)).getPath();
    }
    myProjectNameField.setText(projectName);
    myPathField.setText(path);
    myProjectNameField.selectAll();
    updateLabel();
  }

  public JComponent getPreferredFocusedComponent() {
    return myProjectNameField;
  }

  @NonNls
  public String getHelpId() {
    return "reference.dialogs.new.project.from.existing.files.specify.local.path";
  }

  @Override
  @Nls
  @NotNull
  protected String getSummaryText() {
    return WDBundle.message("create.web.project.specify.local.path.step.summary");
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myContentPane = new JPanel();
    myContentPane.setLayout(new GridLayoutManager(10, 3, new Insets(0, 0, 0, 0), -1, -1));
    final Spacer spacer1 = new Spacer();
    myContentPane.add(spacer1, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
    final JLabel label1 = new JLabel();
    label1.setText("Project name:");
    label1.setDisplayedMnemonic('R');
    label1.setDisplayedMnemonicIndex(1);
    myContentPane.add(label1, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer2 = new Spacer();
    myContentPane.add(spacer2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 10), null));
    myPathLabel = new JLabel();
    myPathLabel.setText("Project local path:");
    myPathLabel.setDisplayedMnemonic('L');
    myPathLabel.setDisplayedMnemonicIndex(8);
    myContentPane.add(myPathLabel, new GridConstraints(3, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPathField = new TextFieldWithBrowseButton();
    myContentPane.add(myPathField, new GridConstraints(4, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, null, null));
    myProjectNameField = new JTextField();
    myContentPane.add(myProjectNameField, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(150, -1), null));
    myMessageLabel = new JLabel();
    myMessageLabel.setText("Label");
    myContentPane.add(myMessageLabel, new GridConstraints(9, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer3 = new Spacer();
    myContentPane.add(spacer3, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 10), null));
    final JLabel label2 = new JLabel();
    label2.setText("Deployment options (can be changed later at Settings | Deployment | Options panel):");
    myContentPane.add(label2, new GridConstraints(6, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myDefaultOptionsRB = new JRadioButton();
    myDefaultOptionsRB.setText("Default");
    myDefaultOptionsRB.setMnemonic('D');
    myDefaultOptionsRB.setDisplayedMnemonicIndex(0);
    myDefaultOptionsRB.setSelected(true);
    myContentPane.add(myDefaultOptionsRB, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myCustomOptionsRB = new JRadioButton();
    myCustomOptionsRB.setText("Custom");
    myCustomOptionsRB.setMnemonic('C');
    myCustomOptionsRB.setDisplayedMnemonicIndex(0);
    myContentPane.add(myCustomOptionsRB, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(65, 22), null));
    final Spacer spacer4 = new Spacer();
    myContentPane.add(spacer4, new GridConstraints(7, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    label1.setLabelFor(myProjectNameField);
    final ButtonGroup buttonGroup;
    buttonGroup = new ButtonGroup();
    buttonGroup.add(myDefaultOptionsRB);
    buttonGroup.add(myCustomOptionsRB);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }
}
