/*
 * Builds and drives the settings form for a gulp run configuration: the constructor creates the
 * fields and lays them out in one panel, resetEditorFrom copies a configuration into them, and
 * applyEditorTo reads them back. The Node interpreter path and gulp package directory are read
 * from and written to a project-level non-shared settings manager rather than the configuration,
 * while gulpfile path, tasks, Node options and environment variables go into a GulpRunSettings
 * built anew on each apply. The tasks field fills its drop-down from the gulpfile currently typed
 * in the gulpfile field, so the two fields are linked through that text.
 */
package com.intellij.lang.javascript.buildTools.gulp.rc;

import com.intellij.execution.configuration.EnvironmentVariablesTextFieldWithBrowseButton;
import com.intellij.javascript.nodejs.NodeUIUtil;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.buildTools.gulp.GulpTaskFetchException;
import com.intellij.lang.javascript.buildTools.gulp.GulpUtil;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileManager;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileStructure;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.FixedSizeButton;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.PopupMenuListenerAdapter;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.TextFieldWithHistory;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.util.CatchingConsumer;
import com.intellij.util.NotNullProducer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.SwingHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;

import org.jetbrains.annotations.NotNull;

public class GulpRunConfigurationEditor extends SettingsEditor<GulpRunConfiguration> {

  private static final Logger LOG = Logger.getInstance(GulpRunConfigurationEditor.class);

  /**
   * Used to look up the project's non-shared settings manager and gulpfile manager.
   */
  private final Project myProject;
  private final TextFieldWithHistoryWithBrowseButton myGulpfileTextFieldWithBrowseButton;
  /**
   * Plain text field with a drop-down history; the history is replaced by the task names of the
   * selected gulpfile each time the drop-down opens for a new file.
   */
  private final TextFieldWithHistory myTasksField;
  private final TextFieldWithHistoryWithBrowseButton myNodeInterpreterTextFieldWithBrowseButton;
  private final RawCommandLineEditor myNodeOptionsEditor;
  private final TextFieldWithHistoryWithBrowseButton myGulpPackageTextFieldWithBrowseButton;
  private final EnvironmentVariablesTextFieldWithBrowseButton myEnvVarsComponent;
  private final JPanel myPanel;

  public GulpRunConfigurationEditor(@NotNull final Project project) {
    myProject = project;
    myGulpfileTextFieldWithBrowseButton = createGulpfileFieldWithBrowseButton(project);
    myTasksField = createTasksField();
    myNodeInterpreterTextFieldWithBrowseButton = NodeUIUtil.createNodeInterpreterTextField(project);
    myNodeOptionsEditor = new RawCommandLineEditor();
    myGulpPackageTextFieldWithBrowseButton = createGulpPackageDirTextFieldWithBrowseButton(project);
    myEnvVarsComponent = new EnvironmentVariablesTextFieldWithBrowseButton();
    myPanel = FormBuilder.createFormBuilder()
      .setAlignLabelOnRight(false)
      .setHorizontalGap(10)
      .setVerticalGap(4)
      .addLabeledComponent(JSBundle.message("gulp.rc.gulpfile.label"), myGulpfileTextFieldWithBrowseButton)
      .addLabeledComponent(JSBundle.message("gulp.rc.tasks.label"), ComponentWithEmptyBrowseButton.wrap(myTasksField))
      .addComponent(new JSeparator(), 8)
      .addLabeledComponent(JSBundle.message("gulp.rc.nodeInterpreter.label"), myNodeInterpreterTextFieldWithBrowseButton, 8)
      .addLabeledComponent(JSBundle.message("gulp.rc.nodeOptions.label"), myNodeOptionsEditor)
      .addLabeledComponent(JSBundle.message("gulp.rc.gulpPackage.label"), myGulpPackageTextFieldWithBrowseButton)
      .addLabeledComponent(JSBundle.message("gulp.rc.environmentVariables.label"), myEnvVarsComponent)
      .getPanel();
  }

  @NotNull
  private static TextFieldWithHistoryWithBrowseButton createGulpPackageDirTextFieldWithBrowseButton(@NotNull final Project project) {
    // The producer supplies the history entries: every gulp package directory the settings manager
    // detects, sorted alphabetically.
    TextFieldWithHistoryWithBrowseButton button = SwingHelper.createTextFieldWithHistoryWithBrowseButton(
      project,
      JSBundle.message("gulp.rc.gulpPackage.browseDialogTitle"),
      FileChooserDescriptorFactory.createSingleFolderDescriptor(),
      new NotNullProducer<List<String>>() {
        @Override
        @NotNull
        public List<String> produce() {
          GulpNonSharedSettingsManager settingsManager = GulpNonSharedSettingsManager.getInstance(project);
          List<String> gulpExePaths = settingsManager.detectAllGulpPackageDirs();
          // Collections.sort sorts in place, so the list returned by detectAllGulpPackageDirs must
          // be modifiable.
          Collections.sort(gulpExePaths);
          return gulpExePaths;
        }
      });
    return button;
  }

  @NotNull
  private static TextFieldWithHistoryWithBrowseButton createGulpfileFieldWithBrowseButton(@NotNull final Project project) {
    // History entries are the project's gulpfiles, converted to system-dependent separators (for
    // example backslashes on Windows) and sorted, so they match paths typed or stored elsewhere in
    // the same form.
    TextFieldWithHistoryWithBrowseButton button = SwingHelper.createTextFieldWithHistoryWithBrowseButton(
      project,
      JSBundle.message("gulp.rc.gulpfile.browseDialogTitle"),
      FileChooserDescriptorFactory.createSingleLocalFileDescriptor(),
      new NotNullProducer<List<String>>() {
        @Override
        @NotNull
        public List<String> produce() {
          Collection<VirtualFile> gulpfiles = GulpUtil.listGulpfiles(project);
          List<String> gulpfilePaths = ContainerUtil.newArrayList();
          for (VirtualFile gulpfile : gulpfiles) {
            gulpfilePaths.add(FileUtil.toSystemDependentName(gulpfile.getPath()));
          }
          Collections.sort(gulpfilePaths);
          return gulpfilePaths;
        }
      });
    return button;
  }

  @NotNull
  private TextFieldWithHistory createTasksField() {
    final TextFieldWithHistory field = new TextFieldWithHistory();
    field.setMinimumAndPreferredWidth(0);
    field.setHistorySize(-1);
    // Remembers the gulpfile whose tasks were last loaded, so reopening the drop-down for the same
    // file keeps the current list instead of loading it again.
    final Ref<VirtualFile> lastGulpfileRef = Ref.create();
    field.addPopupMenuListener(new PopupMenuListenerAdapter() {
      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        String gulpfilePath =
          myGulpfileTextFieldWithBrowseButton.getChildComponent().getText();
        VirtualFile gulpfile = LocalFileSystem.getInstance().findFileByPath(gulpfilePath);
        // An empty, missing or directory path clears the task list, and resetting the remembered
        // file ensures a later valid gulpfile is loaded even if it equals an earlier one.
        if (gulpfile == null || !gulpfile.isValid() || gulpfile.isDirectory()) {
          SwingHelper.setHistory(field, Collections.<String>emptyList(), false);
          lastGulpfileRef.set(null);
          return;
        }
        if (gulpfile.equals(lastGulpfileRef.get())) {
          return;
        }
        // The file is remembered before its tasks are obtained, whether they come from the cache
        // or from a fetch.
        lastGulpfileRef.set(gulpfile);
        GulpfileManager gulpfileManager = GulpfileManager.getInstance(myProject);
        // A cached structure is used straight away; without one, fetchStructureByFile reports
        // either the structure or a GulpTaskFetchException to the consumer below.
        GulpfileStructure structure = gulpfileManager.getCachedStructure(gulpfile);
        if (structure == null) {
          gulpfileManager.fetchStructureByFile(gulpfile, new CatchingConsumer<GulpfileStructure, GulpTaskFetchException>() {
            @Override
            public void consume(GulpfileStructure structure) {
              field.setHistory(structure.getTaskNames());
            }

            @Override
            public void consume(GulpTaskFetchException e) {
              // On failure the drop-down is emptied and a warning with the gulpfile path is
              // logged; the field text itself is left untouched.
              SwingHelper.setHistory(field, Collections.<String>emptyList(), false);
              LOG.warn("Cannot load gulp tasks for " + gulpfile.getPath(), e);
            }
          });
        } else {
          SwingHelper.setHistory(field, structure.getTaskNames(), false);
        }
      }
    });
    return field;
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    return myPanel;
  }

  @Override
  protected void resetEditorFrom(GulpRunConfiguration gulpRc) {
    // Interpreter and gulp package paths come from the project's non-shared settings, all other
    // values from the configuration's own run settings.
    final GulpRunSettings runSettings = gulpRc.getRunSettings();
    final GulpNonSharedSettings nonSharedSettings = GulpNonSharedSettingsManager.getInstance(myProject).get();

    setTextAndAddToHistory(
      myNodeInterpreterTextFieldWithBrowseButton.getChildComponent(),
      nonSharedSettings.getNodeInterpreterPath());
    myNodeOptionsEditor.setText(runSettings.getNodeOptions());
    setTextAndAddToHistory(
      myGulpPackageTextFieldWithBrowseButton.getChildComponent(),
      nonSharedSettings.getGulpPackageDirPath());

    setTextAndAddToHistory(
      myGulpfileTextFieldWithBrowseButton.getChildComponent(),
      runSettings.getGulpfilePath());
    // Tasks are shown space-separated, for example ["build", "watch"] becomes "build watch".
    setTextAndAddToHistory(
      myTasksField,
      StringUtil.join(runSettings.getTasks(), " "));

    myEnvVarsComponent.setEnvs(runSettings.getEnvVars());
    myEnvVarsComponent.setPassParentEnvs(runSettings.isPassParentEnvVars());

    // Make sure that the user can read the text in both path text fields
    updatePreferredWidth();
  }

  /**
   * Only acts when the panel sits in a SingleConfigurableEditor dialog; the dialog resize is
   * deferred with invokeLater and ModalityState.any() so it still runs while that modal dialog is
   * showing.
   */
  private void updatePreferredWidth() {
    DialogWrapper dialogWrapper = DialogWrapper.findInstance(myPanel);
    if (dialogWrapper instanceof SingleConfigurableEditor) {
      SwingHelper.setPreferredWidthToFitText(myGulpfileTextFieldWithBrowseButton);
      SwingHelper.setPreferredWidthToFitText(myGulpPackageTextFieldWithBrowseButton);
      final DialogWrapper dialogWrapperEx = dialogWrapper;
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        @Override
        public void run() {
          SwingHelper.adjustDialogSizeToFitPreferredSize(dialogWrapperEx);
        }
      }, ModalityState.any());
    }
  }

  /**
   * Empty text is set but not added to history, so blank entries never appear in the drop-down.
   */
  private static void setTextAndAddToHistory(@NotNull TextFieldWithHistory textFieldWithHistory,
                                             @NotNull String text) {
    textFieldWithHistory.setText(text);
    if (!text.isEmpty()) {
      textFieldWithHistory.addCurrentTextToHistory();
    }
  }

  @Override
  protected void applyEditorTo(GulpRunConfiguration gulpRc) throws ConfigurationException {
    // These two paths are stored in the project-level manager, not in the configuration passed in.
    GulpNonSharedSettingsManager.getInstance(myProject).set(
      myNodeInterpreterTextFieldWithBrowseButton.getChildComponent().getText(),
      myGulpPackageTextFieldWithBrowseButton.getChildComponent().getText()
    );

    GulpRunSettings.Builder builder = new GulpRunSettings.Builder();
    builder.setNodeOptions(myNodeOptionsEditor.getText());
    builder.setGulpfilePath(myGulpfileTextFieldWithBrowseButton.getChildComponent().getText());

    // The whole tasks text becomes a single list element, for example "build watch" is stored as
    // ["build watch"]; blank or whitespace-only text gives an empty list.
    List<String> tasks = Collections.emptyList();
    String tasksText = myTasksField.getText();
    if (!StringUtil.isEmptyOrSpaces(tasksText)) {
      tasks = Collections.singletonList(tasksText);
    }
    builder.setTasks(tasks);

    builder.setEnvVars(myEnvVarsComponent.getEnvs());
    builder.setPassParentEnvVars(myEnvVarsComponent.isPassParentEnvs());

    gulpRc.setRunSettings(builder.build());
  }

  /**
   * Wraps a component with a browse button that is disabled and has no border, fill, tooltip, text
   * or icon, so only its space in the layout remains.
   */
  private static class ComponentWithEmptyBrowseButton<C extends JComponent> extends ComponentWithBrowseButton<C> {
    public ComponentWithEmptyBrowseButton(C component) {
      // No action listener is passed because the button never does anything.
      super(component, null);
      FixedSizeButton b = getButton();
      b.setEnabled(false);
      b.setBorderPainted(false);
      b.setBorder(new EmptyBorder(0, 0, 0, 0));
      b.setContentAreaFilled(false);
      b.setToolTipText("");
      b.setText("");
      b.setIcon(null);
    }

    public static <C extends JComponent> ComponentWithEmptyBrowseButton<C> wrap(C component) {
      return new ComponentWithEmptyBrowseButton<C>(component);
    }
  }
}
