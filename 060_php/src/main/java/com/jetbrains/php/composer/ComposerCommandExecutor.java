/*
 * Runs one composer command for one package inside a cancellable modal progress task and reports
 * how it went. Subclasses supply the title, action name, command array and the feedback and
 * failure handlers. execute builds the command, shows a shortened form of it, starts the process
 * in the working directory, and collects its output while polling for cancellation. Success needs
 * no launch exception, no cancellation, and output accepted by
 * ComposerUtils.checkInstallationOutput. The failure display and the feedback are queued to the UI
 * thread with invokeLater, while onFinish runs on the progress thread after both are queued.
 */
package com.jetbrains.php.composer;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.OSProcessManager;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.util.MinimizeButton;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBScrollPane;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.composer.addDependency.AddDependencyForm;
import com.jetbrains.php.composer.addDependency.ComposerPackage;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.jetbrains.annotations.NotNull;

/**
 * {@link ComposerCommandExecutor} provides common functionality for running different composer commands, e.g. composer require
 */
public abstract class ComposerCommandExecutor {

  /**
   * Pause between checks of the indicator's cancel flag while waiting for the process, so a cancel
   * is noticed within about one second.
   */
  private static final long CHECKING_TIMEOUT_IN_MILLISECONDS = 1000L;
  /**
   * Command elements longer than this are shown as "..." followed by their last 25 characters, so
   * a 40-character path loses its first 15 characters in the progress text.
   */
  private static final int MAX_COMMAND_ELEMENT_LENGTH = 25;

  private final Project myProject;

  private final ComposerPackage myPackage;

  /**
   * May be null: messages then use getPresentableVersion, while provideFeedback still receives the
   * raw value.
   */
  private final String myVersion;

  private final VirtualFile myWorkingDir;

  private final String myComposerPath;


  /**
   * Only stores the values; nothing runs until execute is called.
   */
  protected ComposerCommandExecutor(Project project,
                                    ComposerPackage to_add,
                                    String version,
                                    VirtualFile dir,
                                    String composerPath) {
    myProject = project;
    myPackage = to_add;
    myVersion = version;
    myWorkingDir = dir;
    myComposerPath = composerPath;
  }

  /**
   * Blocks the caller behind a modal, cancellable task; the command itself is computed inside run,
   * on the progress thread.
   */
  public void execute() {
      Task task = new Task.Modal(myProject, getProgressTitle(), true) {
        public void run(@NotNull final ProgressIndicator indicator) {
          indicator.setIndeterminate(true);
          // Element 0 is run as the executable and the rest become its arguments, so the array
          // must have at least one element.
          final String[] myCommand = getCommand(myProject, myPackage, myVersion, myComposerPath);
          // show every word of the command, shortening the long ones
          final StringBuilder sb = new StringBuilder();
          sb.append(PhpBundle.message("framework.composer.add.dependency.running"));
          for (String aCommandToRun : myCommand) {
            String toShow = aCommandToRun;
            if (toShow.length() > MAX_COMMAND_ELEMENT_LENGTH) {
              toShow = "...";
              toShow += aCommandToRun.substring(aCommandToRun.length() - MAX_COMMAND_ELEMENT_LENGTH);
            }
            sb.append(" ").append(toShow);
          }
          indicator.setText(sb.toString());

          boolean cancelledByUser = false;
          ExecutionException exception = null;
          // Collects every chunk the process writes, of any output type, for the success check and
          // for failure reports.
          final StringBuilder outputBuilder = new StringBuilder();
          try {
            final OSProcessHandler processHandler =
              ScriptRunnerUtil.execute(myCommand[0], myWorkingDir.getPath(), null, Arrays.copyOfRange(myCommand, 1, myCommand.length));
            processHandler.addProcessListener(new ProcessAdapter() {
              @Override
              public void onTextAvailable(ProcessEvent event, Key outputType) {
                String text = event.getText();
                outputBuilder.append(text);
                // The latest chunk is also shown as the indicator's second line of text.
                indicator.setText2(text);
              }
            });
            // The listener is attached before startNotify, so output from the very start of the
            // process is captured.
            processHandler.startNotify();

            // waitFor returns true once the process has ended; each one-second timeout instead
            // rechecks cancellation, and after the kill the loop exits without waiting again.
            while (!processHandler.waitFor(CHECKING_TIMEOUT_IN_MILLISECONDS)) {
              if (indicator.isCanceled()) {
                cancelledByUser = true;
                OSProcessManager.getInstance().killProcessTree(processHandler.getProcess());
                break;
              }
            }
          }
          catch (ExecutionException e) {
            // A launch failure leaves the output empty; the exception message is what gets
            // reported.
            exception = e;
          }

          final String output = outputBuilder.toString();
          // All conditions must hold, so a cancelled run counts as a failure even if its partial
          // output would pass the check.
          final boolean success = exception == null &&
                                  !cancelledByUser &&
                                  output != null &&
                                  ComposerUtils.checkInstallationOutput(output);

          if (!success) {
            final String message;
            final String outputToReport;
            // A launch exception takes precedence over cancellation, and cancellation over plain
            // bad output; only cancellation uses the dedicated cancelled message.
            if (exception != null) {
              message = PhpBundle
                .message("framework.composer.failed.to.0.1.version.2", getActionName(), myPackage.getName(), getPresentableVersion());
              outputToReport = exception.getMessage();
            }
            else if (cancelledByUser) {
              message = PhpBundle.message("framework.composer.failed.to.0.1.version.2.script.was.cancelled", getActionName(), myPackage.getName(),
                                          getPresentableVersion());
              outputToReport = output;
            }
            else {
              message = PhpBundle
                .message("framework.composer.failed.to.0.1.version.2", getActionName(), myPackage.getName(), getPresentableVersion());
              outputToReport = output;
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final boolean finalCancelledByUser = cancelledByUser;
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              @Override
              public void run() {
                // The cancellation flag is passed in the parameter named hasTimeout.
                showFailureOutput(outputToReport, finalCancelledByUser, message, myProject);
              }
            });
          }

          final String finalOutput = output;
          // Queued for both success and failure, and after any failure runnable, so on the UI
          // thread feedback runs second.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              provideFeedback(success, finalOutput, myPackage, myVersion);
            }
          });

          // Called straight on the progress thread, so it may run before the queued UI runnables
          // have.
          onFinish(success);
        }
      };
      ProgressManager.getInstance().run(task);
  }

  /**
   * A null version is shown as AddDependencyForm.DEFAULT_VERSION.
   */
  private String getPresentableVersion() {
    return StringUtil.notNullize(myVersion, AddDependencyForm.DEFAULT_VERSION);
  }

  protected abstract String getProgressTitle();

  protected abstract String getActionName();

  protected abstract void provideFeedback(final boolean successful,
                                          final String output,
                                          final ComposerPackage pack,
                                          final String version);

  protected abstract void showFailureOutput(String output, boolean hasTimeout, String errorTitle, Project project);

  /**
   * Returns the executable first and then its arguments; execute needs a non-empty array.
   */
  protected abstract String[] getCommand(Project project, ComposerPackage to_add, String version, String composerPath);

  protected void onFinish(boolean isSuccess) {
    // to be overridden if needed
  }

  /**
   * Builds, but does not show, a movable, resizable popup with the message above a scrollable,
   * read-only, word-wrapped copy of the output. Its size is remembered for the project under a
   * fixed dimension key, and the cancel button is a MinimizeButton with the hide tooltip.
   */
  protected static JBPopup createPopupToShow(String output,
                                             @NotNull final String message,
                                             final Project project) {

    final JPanel mainPanel = new JPanel(new BorderLayout());
    JBLabel label = new JBLabel(message);
    mainPanel.add(label, BorderLayout.NORTH);

    JTextArea textArea = new JTextArea();
    textArea.setEditable(false);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setBackground(JBColor.WHITE);
    textArea.setText(output);
    JBScrollPane scrollPane = new JBScrollPane(textArea);

    mainPanel.add(scrollPane, BorderLayout.CENTER);

    return JBPopupFactory.getInstance()
      .createComponentPopupBuilder(mainPanel, mainPanel)
      .setMovable(true)
      .setResizable(true)
      .setDimensionServiceKey(project, "ComposerAddDependencyOutputPopupDimensionServiceKey", true)
      .setCancelButton(new MinimizeButton(PhpBundle.message("framework.composer.add.dependency.hide.tooltip")))
      .createPopup();
  }
}
