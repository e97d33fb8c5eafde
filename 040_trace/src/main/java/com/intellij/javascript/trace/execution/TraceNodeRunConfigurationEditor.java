/*
 * Builds the form for editing a Node trace run configuration and moves values between it and the
 * configuration's TraceNodeRunConfigurationSettings. The constructor creates every field and lays
 * them out once. resetEditorFrom copies the stored settings into the fields, and applyEditorTo
 * builds a new settings object from the fields. The config-file field and the trace limits panel
 * depend on each other: while a config path is entered, the limits panel is read-only and its
 * value is not saved. The app-file field rewrites text given to setText so that it is relative to
 * whatever the working-directory field holds at that moment.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.PortField;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.TextFieldWithHistory;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.SwingHelper;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceNodeRunConfigurationEditor extends SettingsEditor<TraceNodeConfiguration> {
  private final NodeJsInterpreterField myNodeInterpreterField;
  private final PortField myTraceServerPortField;
  private final JPanel myRootComponent;
  private final RawCommandLineEditor myNodeParamsField;
  private final TextFieldWithBrowseButton myWorkingDirField;
  private final RawCommandLineEditor myAppParamsField;
  private final EnvironmentVariablesComponent myEnvironmentComponent;
  private final TextFieldWithBrowseButton myAppField;
  /**
   * A trace config file path; when it is non-empty it takes priority over myTraceLimitsPanel.
   */
  private final TextFieldWithHistoryWithBrowseButton myConfig;
  private final TraceLimitsPanel myTraceLimitsPanel;


  public TraceNodeRunConfigurationEditor(@NotNull Project project) {
    myNodeInterpreterField = new NodeJsInterpreterField(project, false);
    myTraceServerPortField = new PortField(TraceNodeConfiguration.DEFAULT_TRACE_SERVER_PORT);

    myConfig = TraceConfigurationEditorUtils.createConfigurationFileTextField(project);
    // Keeps the limits panel editable only while the config path is empty. The listener reads
    // myTraceLimitsPanel, which is assigned further down, so the text must not change before that
    // assignment runs.
    myConfig.getChildComponent().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        myTraceLimitsPanel.setEditable(StringUtil.isEmpty(myConfig.getChildComponent().getText()));
      }
    });

    myNodeParamsField = new RawCommandLineEditor();
    myNodeParamsField.setDialogCaption(TraceBundle.message("configuration.label.node.params.dialogTitle"));

    myWorkingDirField = createWorkingDirTextField(project);
    myAppField = createAppFileTextField(project, myWorkingDirField.getTextField());
    myAppParamsField = new RawCommandLineEditor();
    myAppParamsField.setDialogCaption(TraceBundle.message("configuration.label.node.appParams.dialogTitle"));

    myEnvironmentComponent = new EnvironmentVariablesComponent();
    // The label text is kept and the component's own label removed, so FormBuilder can draw the
    // same text in its label column without showing it twice.
    String envLabelText = myEnvironmentComponent.getLabel().getText();
    myEnvironmentComponent.remove(myEnvironmentComponent.getLabel());

    myTraceLimitsPanel = new TraceLimitsPanel();

    myRootComponent = FormBuilder.createFormBuilder()
      .addLabeledComponent(TraceBundle.message("configuration.label.node"), myNodeInterpreterField)
      .addLabeledComponent(TraceBundle.message("configuration.label.node.params"), myNodeParamsField)
      .addLabeledComponent(TraceBundle.message("configuration.label.node.workDir"), myWorkingDirField)
      .addLabeledComponent(TraceBundle.message("configuration.label.node.file"), myAppField)
      .addLabeledComponent(TraceBundle.message("configuration.label.node.appParams"), myAppParamsField)
      .addLabeledComponent(envLabelText, myEnvironmentComponent)
      .addLabeledComponent(TraceBundle.message("configuration.label.configFile"), myConfig)
      .addLabeledComponent(TraceBundle.message("configuration.label.traceLimits"), myTraceLimitsPanel)
      .addLabeledComponent(TraceBundle.message("configuration.label.port"), myTraceServerPortField).getPanel();
  }

  @Override
  protected void resetEditorFrom(TraceNodeConfiguration configuration) {
    TraceNodeRunConfigurationSettings settings = configuration.getTraceSettings();
    myNodeInterpreterField.setInterpreterRef(settings.getNodeInterpreterRef());
    myNodeParamsField.setText(settings.getNodeParams());
    // The working directory must be set before the app path, because the app field's setText
    // resolves the path against the working-directory text that is current at that moment.
    myWorkingDirField.setText(settings.getWorkingDir());
    myAppField.setText(settings.getAppPath());
    myAppParamsField.setText(settings.getAppParams());
    myEnvironmentComponent.setEnvs(settings.getEnv());
    myEnvironmentComponent.setPassParentEnvs(settings.isPassParentEnv());
    TraceConfigurationEditorUtils.setTextAndAddToHistory(myConfig.getChildComponent(), settings.getConfigPath());

    // nullize maps both null and "" to null, so an empty config path also counts as having no
    // config.
    boolean noConfig = StringUtil.nullize(settings.getConfigPath()) == null;
    myTraceLimitsPanel.setEditable(noConfig);
    // Limits are loaded only when no config file is set. Otherwise the panel is left disabled and
    // keeps its previous contents, which applyEditorTo ignores.
    if (noConfig && settings.getTraceLimits() != null) myTraceLimitsPanel.setValue(settings.getTraceLimits());

    myTraceServerPortField.setValue(settings.getProxyPort());
  }

  @Override
  protected void applyEditorTo(TraceNodeConfiguration configuration) throws ConfigurationException {
    NodeJsInterpreterRef nodeInterpreterRef = myNodeInterpreterField.getInterpreterRef();
    String configPath = myConfig.getChildComponent().getText();
    // Empty text fields become "" rather than null. Trace limits are stored only when the config
    // path is empty; with a config path they are null, and writeToXml then skips them.
    TraceNodeRunConfigurationSettings traceSettings = new TraceNodeRunConfigurationSettings(
      myTraceServerPortField.getNumber(),
      StringUtil.notNullize(configPath),
      !StringUtil.isEmpty(configPath) ? null : myTraceLimitsPanel.getValue(),
      nodeInterpreterRef,
      StringUtil.notNullize(myNodeParamsField.getText()),
      StringUtil.notNullize(myWorkingDirField.getText()),
      StringUtil.notNullize(myAppField.getText()),
      StringUtil.notNullize(myAppParamsField.getText()),
      myEnvironmentComponent.getEnvs(),
      myEnvironmentComponent.isPassParentEnvs());
    configuration.setTraceSettings(traceSettings);
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    return myRootComponent;
  }

  @NotNull
  private static TextFieldWithBrowseButton createWorkingDirTextField(@NotNull Project project) {
    // Adds path completion and a browse dialog that selects a single folder.
    TextFieldWithBrowseButton textFieldWithBrowseButton = new TextFieldWithBrowseButton();
    SwingHelper.installFileCompletionAndBrowseDialog(
      project,
      textFieldWithBrowseButton,
      TraceBundle.message("configuration.label.node.workDir.dialogTitle"),
      FileChooserDescriptorFactory.createSingleFolderDescriptor()
    );

    return textFieldWithBrowseButton;
  }

  @NotNull
  private static TextFieldWithBrowseButton createAppFileTextField(@NotNull Project project, @NotNull final JTextField baseDir) {
    // The anonymous JTextField changes only what is passed to setText; characters typed into the
    // document do not go through this conversion.
    TextFieldWithBrowseButton textFieldWithBrowseButton = new TextFieldWithBrowseButton(new JTextField() {
      @Override
      public void setText(@Nullable String text) {
        /* wrap file path into system dependent form (\ for windows path separator instead of /) */
        super.setText(FileUtil.toSystemDependentName(refineText(text, baseDir.getText())));
      }

      // paths inside the working directory are shown relative to it
      @NotNull
      private String refineText(@Nullable String text, @Nullable String baseDir) {
        if (StringUtil.isEmpty(text)) return StringUtil.notNullize(text);
        if (StringUtil.isEmpty(baseDir)) return StringUtil.notNullize(text);

        File baseDirFile = new File(baseDir);
        File textFile = new File(text);
        // A relative path, or a base that is not an existing directory, leaves the text as it is.
        // For example, "app.js" with base "/p" stays "app.js".
        if (!textFile.isAbsolute() || !baseDirFile.isDirectory()) return StringUtil.notNullize(text);

        // The true argument requests a strict ancestor check, so only paths strictly inside the
        // base directory are made relative.
        boolean isTextFileAncestor = FileUtil.isAncestor(baseDirFile, textFile, true);
        if (!isTextFileAncestor) return StringUtil.notNullize(text);

        // For example, base "/home/u/proj" and text "/home/u/proj/src/app.js" give "src/app.js".
        // On Windows, setText then displays this as "src\app.js".
        String relativePath = FileUtil.getRelativePath(baseDirFile, textFile);
        if (relativePath != null) return relativePath;
        return StringUtil.notNullize(text);
      }
    });
    // The browse dialog offers only single files of the JavaScript file type.
    SwingHelper.installFileCompletionAndBrowseDialog(
      project,
      textFieldWithBrowseButton,
      TraceBundle.message("configuration.label.node.file.dialogTitle"),
      FileChooserDescriptorFactory.createSingleFileDescriptor(JavaScriptFileType.INSTANCE)
    );

    return textFieldWithBrowseButton;
  }

}
