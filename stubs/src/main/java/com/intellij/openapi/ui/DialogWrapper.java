// Stand-in for the host's dialog base: nothing is shown; keeps its title, OK state, error text and exit code.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private final Project myProject;
  private String myTitle;
  private boolean myOKActionEnabled = true;
  private int myExitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(Project project) {
    this(project, true);
  }

  protected DialogWrapper(Project project, boolean canBeParent) {
    myProject = project;
  }

  protected DialogWrapper(java.awt.Component parent, boolean canBeParent) {
    this((Project)null, canBeParent);
  }

  /** A "do not ask again" choice offered by a dialog. */
  public interface DoNotAskOption {
    boolean isToBeShown();

    void setToBeShown(boolean toBeShown, int exitCode);

    boolean canBeHidden();

    boolean shouldSaveOptionsOnCancel();

    String getDoNotShowMessage();
  }

  private boolean myModal = true;

  public void setModal(boolean modal) {
    myModal = modal;
  }

  public boolean isModal() {
    return myModal;
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected void dispose() {
  }

  private final com.intellij.openapi.Disposable myDisposable = () -> {};

  public com.intellij.openapi.Disposable getDisposable() {
    return myDisposable;
  }

  protected DialogWrapper(boolean canBeParent) {
    this((Project)null, canBeParent);
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
  }

  public void pack() {
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  protected void setOKActionEnabled(boolean enabled) {
    myOKActionEnabled = enabled;
  }

  public boolean isOKActionEnabled() {
    return myOKActionEnabled;
  }

  protected String getDimensionServiceKey() {
    return null;
  }

  protected String getHelpId() {
    return null;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    myExitCode = exitCode;
  }

  public int getExitCode() {
    return myExitCode;
  }

  public boolean isOK() {
    return myExitCode == OK_EXIT_CODE;
  }

  private JComponent myCenterPanel;
  private String myErrorText;

  /** The dialog's center panel, made once. */
  public JComponent getContentPanel() {
    if (myCenterPanel == null) myCenterPanel = createCenterPanel();
    return myCenterPanel;
  }

  /** Hands the dialog to the test's shower, where one is set (as TestDialog answers messages); nothing is shown. */
  public void show() {
    if (ourTestShower != null) ourTestShower.accept(this);
  }

  private static java.util.function.Consumer<DialogWrapper> ourTestShower;

  public static void setTestShower(java.util.function.Consumer<DialogWrapper> shower) {
    ourTestShower = shower;
  }

  /** Presses OK as the host's button does: the input is checked first; gives the refusal, else closes with OK and gives null. */
  public com.intellij.openapi.ui.ValidationInfo pressOk() {
    com.intellij.openapi.ui.ValidationInfo refusal = doValidate();
    if (refusal == null) doOKAction();
    return refusal;
  }

  public boolean showAndGet() {
    return false;
  }

  /** Shows the dialog: it stays cancelled. */
  public boolean showAndGetOk() {
    return showAndGet();
  }

  /** The panel above the center one. */
  protected JComponent createNorthPanel() {
    return null;
  }

  /** The OK button's text: there is no button here. */
  protected void setOKButtonText(String text) {
  }

  protected void setErrorText(String text) {
    myErrorText = text;
  }

  public String getErrorText() {
    return myErrorText;
  }

  /** What is wrong with the input; null when nothing is. */
  protected com.intellij.openapi.ui.ValidationInfo doValidate() {
    return null;
  }

  /** Starts checking the input: nothing is shown here, so there is nothing to check against. */
  protected void initValidation() {
  }

  protected boolean postponeValidation() {
    return true;
  }

  /** The stand-in's dialogs are never shown, so no component is in one. */
  public static DialogWrapper findInstance(java.awt.Component component) {
    return null;
  }
}
