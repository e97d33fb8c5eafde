/*
 * Runs the vagrant executable to list and remove items, keeping a cached listing that is rebuilt
 * on demand. listItems builds a command with createTask, parses each stdout line into an item
 * through the subclass hooks, and stores the result in a volatile Ref. A successful background
 * command or a change of vagrant path drops that cache and notifies every registered listener.
 * createTask returns null while no path is set, so nothing runs until setVagrantPath has been
 * called with a non-empty path.
 */
package com.jetbrains.plugins.vagrant;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.intellij.execution.process.CapturingAnsiEscapesAwareProcessHandler;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.vagrant.actions.VagrantTask;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manager of some Vagrant items (machine, box)
 *
 */
public abstract class AbstractVagrantItemManager<T extends VagrantItem> implements VagrantItemsModel<T> {

    private final static Logger LOG = Logger.getInstance(VagrantBoxManager.class);

    protected final Project myProject;

    /**
     * Null means not loaded yet, while a Ref holding null records a listing that failed or had no
     * path; that result is returned as-is until dropCache clears it.
     */
    private volatile Ref<List<T>> myItemsCache = null;

    private String myVagrantPath;

    /**
     * Copy-on-write so fireEvent, which runs on background task threads, can iterate while
     * listeners are added or removed elsewhere.
     */
    private final List<VagrantItemsModel.VagrantItemListener> myListeners = ContainerUtil.createLockFreeCopyOnWriteList();

    public AbstractVagrantItemManager(Project project) {
        myProject = project;
    }

    private List<T> parseItemsList(ProcessOutput output) {
        List<T> result = Lists.newArrayList();
        for (String line : output.getStdoutLines()) {
            // Parsing stops at the first line containing the empty-list text, keeping the lines
            // before it; for boxes, a lone "There are no installed boxes!" line gives an empty
            // list.
            if (line.contains(emptyListText())) {
                return result;
            }
            result.add(createItem(line));
        }
        return result;
    }
    protected abstract T createItem(String line);

    protected abstract String emptyListText();

    public void dropCache() {
        myItemsCache = null;
    }

    @Nullable
    public List<T> listItems() {
        // The volatile field is read once so the check and the return use the same Ref; two
        // threads that both see null each run the command, and the later write wins.
        Ref<List<T>> cache = myItemsCache;
        if (null != cache) {
            return cache.get();
        }
        cache = Ref.create(doListItems(listItemsArguments()));
        myItemsCache = cache;
        return cache.get();
    }

    protected abstract String[] listItemsArguments();

    @Nullable
    private List<T> doListItems(String... arguments) {
        VagrantTask listBoxesTask = createTask(arguments);
        if (listBoxesTask != null) {
            try {
                final CapturingProcessHandler handler =
                        new CapturingAnsiEscapesAwareProcessHandler(listBoxesTask.startProcess());
                final ProcessOutput output = handler.runProcess();
                final List<T> boxes = parseItemsList(output);
                // A non-zero exit is logged only when nothing was parsed, and whatever was parsed
                // is still returned.
                if (boxes.size() == 0 && output.getExitCode() != 0) {
                    LOG.error("Error loading list " + output.getStderr());
                }
                return boxes;
            } catch (Exception e) {
                // Failures are logged only if the path names an existing file, so a missing binary
                // yields null without an error entry.
                if (new File(myVagrantPath).exists()) {
                    LOG.error("Can't list vagrant items: " + listBoxesTask.createCommandLine().getCommandLineString(), e);
                }
            }
        }
        return null;
    }


    protected VagrantTask createTask(String... commands) {
        // Null or empty path yields no task; each caller shown here checks for null before
        // running.
        if (StringUtil.isEmpty(myVagrantPath)) {
            return null;
        }
        return VagrantTask.create(myProject, myVagrantPath, null, commands);
    }

    /**
     * Change path to vagrant binary
     *
     * @param vagrantPath New path to vagrant binary
     */
    public void setVagrantPath(String vagrantPath) {
        // The cache is dropped only when the path really changes, but listeners are told on every
        // call.
        if (!StringUtil.equals(vagrantPath, myVagrantPath)) {
            dropCache();
        }
        myVagrantPath = vagrantPath;
        fireEvent();
    }

    protected void fireEvent() {
        for (VagrantItemsModel.VagrantItemListener l : myListeners) {
            l.fireEvent();
        }
    }

    /**
     * Call Task to remove item
     */
    public void remove(VagrantItem box) {
        // Does nothing if no path is set; otherwise deletes in the background and shows no output
        // on success.
        VagrantTask task = createTask(removeItemArguments(box));
        if (task != null) {
            runTask(task, "Deleting Vagrant " + getItemName(), false);
        }
    }

    protected abstract String getItemName();

    /**
     * Run Task in background and report errors
     *
     */
    private <T> void runTask(@NotNull final VagrantTask task, @NotNull final String title, @Nullable final Predicate<ProcessOutput> onSuccess) {
        // Cancellable task whose option makes it start in the foreground rather than directly in
        // the background.
        final Task.Backgroundable task2 = new Task.Backgroundable(myProject, title, true,
                new PerformInBackgroundOption() {
                    @Override
                    public void processSentToBackground() {
                    }

                    @Override
                    public boolean shouldStartInBackground() {
                        return false;
                    }
                }) {

            @Override
            public void run(@NotNull final ProgressIndicator indicator) {
                indicator.setFraction(0.0);
                // Remove and similar commands report no percentage, so progress is indeterminate.
                indicator.setIndeterminate(true);

                try {
                    final CapturingProcessHandler handler =
                            new CapturingAnsiEscapesAwareProcessHandler(task.startProcess());

                    final ProcessOutput output = handler.runProcess();

                    // Runs on a background thread, so dialogs go through invokeLaterIfNeeded; on
                    // failure the cache and listeners are left untouched.
                    if (output.getExitCode() != 0) {
                        UIUtil.invokeLaterIfNeeded(new Runnable() {
                            @Override public void run() {
                                Messages.showErrorDialog(myProject, output.getStderr(), title);
                            }
                        });
                    } else {
                        // The cache is cleared before onSuccess and the listeners run, so a
                        // listener calling listItems reruns the list command; the predicate's
                        // return value is ignored.
                        dropCache();
                        if (onSuccess != null) {
                            onSuccess.apply(output);
                        }
                        fireEvent();
                    }
                } catch (final Exception e) {
                    final String message = e.getMessage();
                    UIUtil.invokeLaterIfNeeded(new Runnable() {
                        @Override public void run() {
                            // The exception message is appended straight after the item name, e.g.
                            // "Can't add Vagrant Box" followed by the message.
                            Messages.showErrorDialog(myProject, "Can't add Vagrant " + getItemName() + message, title);
                        }
                    });
                }
            }
        };
        ProgressManager.getInstance().run(task2);
    }

    /**
     * Run Task, optionally showing its output on success
     */
    protected void runTask(@NotNull final VagrantTask task, @NotNull final String title, final boolean showResult) {
        // True wraps a predicate that shows stdout in an info dialog and returns true; false
        // passes null, so success shows nothing.
        runTask(task, title, showResult ? new Predicate<ProcessOutput>() {
            @Override
            public boolean apply(final ProcessOutput output) {
                UIUtil.invokeLaterIfNeeded(new Runnable() {
                    @Override
                    public void run() {
                        Messages.showInfoMessage(myProject, output.getStdout(), title);
                    }
                });
                return true;
            }
        } : null);

    }

    /**
     * Arguments for createTask, placed after the vagrant path.
     */
    protected abstract String[] removeItemArguments(VagrantItem box);

    /**
     * Listeners are called after path changes and after successful commands.
     */
    public void addListener(VagrantItemListener listener) {
        myListeners.add(listener);
    }

    public void removeListener(VagrantItemListener listener) {
        myListeners.remove(listener);
    }

}
