/*
 * Manages a project's installed Vagrant plugins by giving the shared item manager the plugin
 * subcommands for listing and uninstalling, and adds install, update and license actions on top.
 * Each action builds a VagrantTask with createTask and does nothing when that yields null.
 * Installation runs `plugin install` inside a cancellable progress task. It reports back through a
 * FutureResult that holds the new plugin on success and null on any failure. Update and license
 * attachment hand their task to runTask.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.execution.process.CapturingAnsiEscapesAwareProcessHandler;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileChooser.FileChooserDialog;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.vagrant.actions.VagrantTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VagrantPluginManager extends AbstractVagrantItemManager<VagrantPlugin> {
  private static final Logger LOG = Logger.getInstance(VagrantPluginManager.class);

  public VagrantPluginManager(Project project) {
    super(project);
  }

  @Override
  protected VagrantPlugin createItem(String line) {
    // Wraps one text line as a plugin; any parsing of that line happens in VagrantPlugin's
    // constructor.
    return new VagrantPlugin(line);
  }

  @Override
  protected String emptyListText() {
    return "No plugins installed.";
  }

  @Override
  protected String[] listItemsArguments() {
    // Subcommand arguments the base manager uses to list plugins.
    return new String[] {"plugin", "list"};
  }

  @Override
  protected String getItemName() {
    return "Plugin";
  }

  @Override
  protected String[] removeItemArguments(VagrantItem plugin) {
    // The item's name is passed as its own argument, so a plugin named "vagrant-foo" becomes
    // plugin uninstall vagrant-foo.
    return new String[] {"plugin", "uninstall", plugin.getName()};
  }

  @NotNull
  public FutureResult<VagrantPlugin> add(@NotNull final String... args) {
    final FutureResult<VagrantPlugin> futurePlugin = new FutureResult<VagrantPlugin>();
    final VagrantTask task = createTask(ArrayUtil.mergeArrays(new String[]{"plugin", "install"}, args));
    // A null task means no command could be built; the future is completed with null at once so
    // that anyone waiting on it is released.
    if (task != null) {
      Task.Backgroundable backgroundableTask = new Task.Backgroundable(myProject,
                                                                       "Installing '" + StringUtil.join(args) + "' plugin. This can take a few minutes...",
                                                                       true,
                                                                       new PerformInBackgroundOption() {
                                                                         @Override
                                                                         public void processSentToBackground() {

                                                                         }

                                                                         @Override
                                                                         public boolean shouldStartInBackground() {
                                                                           // Returning false starts the install in the
                                                                           // foreground progress dialog, and the empty
                                                                           // processSentToBackground makes sending it to the
                                                                           // background a no-op. The true argument above makes
                                                                           // the task cancellable.
                                                                           return false;
                                                                         }
                                                                       }) {
        @Override
        public void run(@NotNull final ProgressIndicator indicator) {
          indicator.setFraction(0.0);
          // The progress is indeterminate because nothing is read while the process runs; output
          // is only available after it exits.
          indicator.setIndeterminate(true);
          try {
            CapturingProcessHandler handler = new CapturingAnsiEscapesAwareProcessHandler(task.startProcess());
            // Blocks this background thread until vagrant exits, collecting both stdout and
            // stderr.
            final ProcessOutput output = handler.runProcess();

            if (output.getExitCode() != 0) {
              UIUtil.invokeLaterIfNeeded(new Runnable() {
                @Override
                public void run() {
                  // On this path the future is set inside the UI-thread runnable, after the dialog
                  // closes, while the exception path below sets it right away on the background
                  // thread.
                  Messages.showErrorDialog(myProject, output.getStderr(), "Error Installing Plugin");
                  futurePlugin.set(null);
                }
              });
            }
            else {
              // dropCache runs before the future is completed and before fireEvent, so both of
              // those react after the cache reset.
              dropCache();
              // Only the first argument names the plugin; in the example above the result is
              // "vagrant-foo", not the version options.
              futurePlugin.set(new VagrantPlugin(args[0]));
              fireEvent();
            }
          }
          catch (final Exception e) {
            // The message is read here so the UI runnable captures a plain string instead of the
            // exception.
            final String message = e.getMessage();
            UIUtil.invokeLaterIfNeeded(new Runnable() {
              @Override
              public void run() {
                Messages.showErrorDialog(myProject, "Can't install plugin '" + StringUtil.join(args) + "':" + message, "Error Installing Plugin");
              }
            });
            futurePlugin.set(null);
          }
        }
      };

      ProgressManager.getInstance().run(backgroundableTask);
    } else {
      futurePlugin.set(null);
    }

    return futurePlugin;
  }

  @Override
  @Nullable
  public FutureResult<VagrantPlugin> add() {
    // Returns null if the user cancels the prompt or enters nothing. Otherwise whitespace
    // splitting turns "vagrant-foo --plugin-version 1.0" into three install arguments.
    String pluginName = Messages.showInputDialog(myProject, "Enter plugin name:", "Install Vagrant Plugin", Messages.getQuestionIcon());
    if (!StringUtil.isEmpty(pluginName)) {
      String args[] = pluginName.split("\\s+");
      return add(args);
    }
    return null;
  }

  public void update(@NotNull VagrantPlugin plugin) {
    // Runs plugin update with the plugin's name; nothing happens when no task can be created.
    VagrantTask task = createTask("plugin", "update", plugin.getName());
    if (task != null) {
      runTask(task, "Upgrading plugin " + plugin.getName(), true);
    }
  }

  public void attachLicense(@NotNull VagrantPlugin plugin) {
    FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor().withTitle("Choose License File");
    FileChooserDialog fc = FileChooserFactory.getInstance().createFileChooser(descriptor, myProject, null);
    VirtualFile[] files = fc.choose(null, myProject);
    // Cancelling the chooser yields an empty array, so the license command runs only when exactly
    // one file was picked. It becomes plugin license, then the plugin name, then the file path.
    if (files.length == 1) {
      String licensePath = files[0].getPath();
      VagrantTask task = createTask("plugin", "license", plugin.getName(), licensePath);
      if (task != null) {
        runTask(task, "Attaching License To Plugin", true);
      }
    }
  }

}
