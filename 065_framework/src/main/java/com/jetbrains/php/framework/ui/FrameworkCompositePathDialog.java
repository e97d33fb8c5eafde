/*
 * Builds a dialog with two radio choices: a PHP interpreter plus a script field, or an executable
 * field, with an optional alias field. createCenterPanel lays these out. Subclasses supply the
 * initial paths, turn field text into a path and validate each field. doValidate picks its checks
 * by the selected radio, and getUserData returns the paths in the matching shape. The constructor
 * calls the subclass's initial-path methods and init, so those overrides run before any subclass
 * fields are set.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.FormBuilder;
import com.jetbrains.php.composer.InterpretersComboWithBrowseButton;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkUtils;

import java.awt.Component;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where a command line tool is: a PHP script (or phar) run by a PHP interpreter, or an executable; with an alias where
 * the tool takes one. The user data is {php, script} or {executable}.
 */
public abstract class FrameworkCompositePathDialog extends DialogWrapper {
  /** The dialog's texts. */
  public static class TextsBuilder {
    /**
     * Subclasses fill these fields. A null value is passed as is to the buttons and choosers. The
     * two path label texts must not be null, because createCenterPanel calls replace on them.
     */
    protected String myTitle;
    protected String myScriptRadioButtonText;
    protected String myScriptPathLabelText;
    protected String myScriptFileDescriptorTitle;
    protected String myScriptFileDescriptorDescription;
    protected String myExecutableRadioButtonText;
    protected String myExecutablePathLabelText;
    protected String myExecutableFileDescriptorTitle;
    protected String myExecutableFileDescriptorDescription;
  }

  private final TextsBuilder myTexts;
  private final boolean myWithAlias;
  private final JRadioButton myScriptButton;
  private final JRadioButton myExecutableButton;
  private final TextFieldWithBrowseButton myScriptField = new TextFieldWithBrowseButton();
  private final TextFieldWithBrowseButton myExecutableField = new TextFieldWithBrowseButton();
  private final InterpretersComboWithBrowseButton myPhpCombo;
  protected final JTextField myAliasField = new JTextField();

  protected FrameworkCompositePathDialog(@NotNull TextsBuilder texts, boolean withAlias) {
    this(null, texts, withAlias);
  }

  protected FrameworkCompositePathDialog(@Nullable Component component, @NotNull TextsBuilder texts, boolean withAlias) {
    super(component, false);
    myTexts = texts;
    myWithAlias = withAlias;
    // The script choice starts selected, and the button group keeps one of the two buttons
    // selected at a time.
    myScriptButton = new JRadioButton(texts.myScriptRadioButtonText, true);
    myExecutableButton = new JRadioButton(texts.myExecutableRadioButtonText);
    ButtonGroup group = new ButtonGroup();
    group.add(myScriptButton);
    group.add(myExecutableButton);
    myPhpCombo = new InterpretersComboWithBrowseButton(FrameworkUtils.getProject(component));
    myScriptField.addBrowseFolderListener(texts.myScriptFileDescriptorTitle, texts.myScriptFileDescriptorDescription, null,
                                          FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor());
    myExecutableField.addBrowseFolderListener(texts.myExecutableFileDescriptorTitle, texts.myExecutableFileDescriptorDescription, null,
                                              FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor());
    // These calls run inside the base constructor, so an override must not depend on subclass
    // fields. A null initial path shows as an empty field.
    myScriptField.setText(StringUtil.notNullize(getInitialScriptPath()));
    myExecutableField.setText(StringUtil.notNullize(getInitialExecutablePath()));
    setTitle(texts.myTitle);
    // init must come last, after every field exists, because it builds the panel through
    // createCenterPanel.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    FormBuilder builder = FormBuilder.createFormBuilder()
      .addComponent(myScriptButton)
      .addLabeledComponent(FrameworkBundle.message("framework.com.path.dlg.path.to.php.executable").replace("&", ""), myPhpCombo)
      .addLabeledComponent(myTexts.myScriptPathLabelText.replace("&", ""), myScriptField)
      .addComponent(myExecutableButton)
      .addLabeledComponent(myTexts.myExecutablePathLabelText.replace("&", ""), myExecutableField);
    // The alias row is added only when the constructor got true. myAliasField exists either way.
    if (myWithAlias) builder.addLabeledComponent("Alias:", myAliasField);
    return builder.getPanel();
  }

  @Nullable
  protected abstract String getInitialScriptPath();

  @Nullable
  protected abstract String getScriptPath(String input);

  @Nullable
  protected abstract ValidationInfo createScriptValidationInfo(TextFieldWithBrowseButton phpCodePathField);

  @Nullable
  protected abstract String getInitialExecutablePath();

  @Nullable
  protected abstract ValidationInfo createExecutableValidationInfo(TextFieldWithBrowseButton executablePathField);

  @Nullable
  protected abstract String getExecutablePath(String input);

  @Nullable
  protected String getScriptPath() {
    return getScriptPath(myScriptField.getText());
  }

  @Nullable
  protected String getExecutablePath() {
    return getExecutablePath(myExecutableField.getText());
  }

  /** Whether the tool is a script run by PHP (else an executable). */
  public boolean isScriptChosen() {
    return myScriptButton.isSelected();
  }

  /** Chooses the script (with the PHP interpreter) or the executable. */
  public void setData(boolean script, @Nullable String phpPath, @Nullable String path) {
    (script ? myScriptButton : myExecutableButton).setSelected(true);
    // A null interpreter path leaves the combo's text unchanged, while a null path clears the
    // chosen field. The other field keeps its text.
    if (phpPath != null) myPhpCombo.setText(phpPath);
    (script ? myScriptField : myExecutableField).setText(StringUtil.notNullize(path));
  }

  @Override
  protected ValidationInfo doValidate() {
    if (isScriptChosen()) {
      ValidationInfo php = createStandardValidationInfo(myPhpCombo, getPhpComboExecutablePath(myPhpCombo), null,
                                                        FrameworkBundle.message("framework.php.executable"));
      // With the script chosen, a missing or non-file interpreter is reported first. The script is
      // checked only once the interpreter passes.
      return php != null ? php : createScriptValidationInfo(myScriptField);
    }
    return createExecutableValidationInfo(myExecutableField);
  }

  /** {php, script} or {executable}. */
  @NotNull
  protected String[] getUserData() {
    // Paths the subclass rejects become empty strings rather than null. The array therefore has
    // two entries when the script is chosen and one otherwise.
    return isScriptChosen() ? new String[]{StringUtil.notNullize(getPhpComboExecutablePath(myPhpCombo)), StringUtil.notNullize(getScriptPath())}
                            : new String[]{StringUtil.notNullize(getExecutablePath())};
  }

  /** The input's file where it names one. */
  @Nullable
  protected static String getExistingFile(@Nullable String input) {
    // An empty input, a folder or a missing path gives null. Otherwise the path comes back in
    // File's normalized form.
    return StringUtil.isEmpty(input) || !new File(input).isFile() ? null : new File(input).getPath();
  }

  @Nullable
  protected static ValidationInfo createValidationInfo(JComponent component, @Nullable String path, String emptyMessage, String invalidMessage) {
    // The empty-field check applies only to a text field with a browse button. For any other
    // component, only the null-path check is made.
    if (component instanceof TextFieldWithBrowseButton && StringUtil.isEmpty(((TextFieldWithBrowseButton)component).getText())) {
      return new ValidationInfo(emptyMessage, component);
    }
    return path == null ? new ValidationInfo(invalidMessage, component) : null;
  }

  /** What is wrong with the chosen file of the description (none chosen, or no file there), or null. */
  @Nullable
  public static ValidationInfo createStandardValidationInfo(JComponent component, @Nullable String path, @Nullable String fileName,
                                                            String description) {
    // The same not-chosen message, with the description filled in, covers both an empty path and a
    // path that does not name an existing file.
    if (StringUtil.isEmpty(path) || !new File(path).isFile()) {
      return new ValidationInfo(FrameworkBundle.message("framework.path.dialog.0.not.chosen", description), component);
    }
    return null;
  }

  @Nullable
  public static String getPhpComboExecutablePath(InterpretersComboWithBrowseButton combo) {
    // Blank or whitespace-only combo text gives null, so callers treat it as no interpreter
    // chosen.
    return StringUtil.nullize(combo.getText().trim());
  }
}
