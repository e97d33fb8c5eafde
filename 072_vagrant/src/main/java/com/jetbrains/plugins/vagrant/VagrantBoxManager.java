/*
 * Manages Vagrant boxes by giving the base manager its "box list" and "box remove" arguments and
 * its line parsing, and adds boxes with "box add" in a cancellable background task. add() shows a
 * dialog seeded with the current listing, then add(name, url) returns a FutureResult. That future
 * is completed with a new box when vagrant exits with 0, and with null on a failed exit, an
 * exception or a missing vagrant path. Percentages printed by vagrant drive the progress bar, and
 * cancelling destroys the process the next time output arrives.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.execution.process.CapturingAnsiEscapesAwareProcessHandler;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Key;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.vagrant.actions.VagrantTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VagrantBoxManager extends AbstractVagrantItemManager<VagrantBox> {

    private final static Logger LOG = Logger.getInstance(Task.class);
    /**
     * Captures the digits of text such as "Progress: 42%", which becomes fraction 0.42.
     */
    private final static Pattern PATTERN_PROGRESS = Pattern.compile("Progress: (\\d+)%");

    public VagrantBoxManager(Project project) {
        super(project);
    }

    @Override
    protected VagrantBox createItem(String line) {
        // The whole stdout line becomes the box's constructor argument.
        return new VagrantBox(line);
    }

    protected String emptyListText() {
        // Must appear in vagrant's output for parsing to stop before treating that line as a box.
        return "There are no installed boxes!";
    }

    protected String[] listItemsArguments() {
        return new String[]{"box", "list"};
    }

    protected String getItemName() { return "Box"; }

    /**
     * Add box
     *
     * @param name Box name
     * @param url  Box url
     *
     */
    @NotNull
    public FutureResult<VagrantBox> add(@NotNull String name, @NotNull String url) {
        // Name and url go to vagrant as separate arguments; with no path set the task is null and
        // the future is completed with null at once.
        final VagrantTask task = createTask("box", "add", name, url);
        return runTask(name, task, "Downloading Vagrant Box");
    }

    private FutureResult<VagrantBox> runTask(final String name, final VagrantTask task, final String title) {
        final FutureResult<VagrantBox> futureBox = new FutureResult<VagrantBox>();
        if (task != null) {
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
                    // Determinate so the fractions set by the output listener are displayed.
                    indicator.setIndeterminate(false);

                    try {
                        final CapturingProcessHandler handler =
                                new CapturingAnsiEscapesAwareProcessHandler(task.startProcess());

                        // track download progress from vagrant output and stop on cancel
                        handler.addProcessListener(new ProcessAdapter() {
                            @Override
                            public void onTextAvailable(ProcessEvent event, Key outputType) {

                                // Every output chunk is scanned with find(), so only the first
                                // percentage in a chunk is used.
                                final Matcher m = PATTERN_PROGRESS.matcher(event.getText());
                                if (m.find()) {
                                    try {
                                        // The group holds only digits, so parsing fails only on
                                        // overflow, and that failure is ignored.
                                        indicator.setFraction(Integer.parseInt(m.group(1)) / 100.0);
                                    } catch (Exception e) {
                                    }
                                }
                                // Cancellation is noticed only when output arrives, so a silent
                                // process keeps running until it prints.
                                if (indicator.isCanceled()) {
                                    handler.destroyProcess();
                                }
                            }
                        });

                        final ProcessOutput output = handler.runProcess();

                        if (output.getExitCode() != 0) {
                            UIUtil.invokeLaterIfNeeded(new Runnable() {
                                @Override public void run() {
                                    Messages.showErrorDialog(myProject, output.getStderr(), "Error Adding Box");
                                    // Completed after the modal error dialog returns, so anyone
                                    // waiting on the future waits until it is dismissed.
                                    futureBox.set(null);
                                }
                            });

                        } else {
                            // The cache is dropped before completion and notification, so both see
                            // a fresh listing; the box is built from the requested name, not from
                            // vagrant's output.
                            dropCache();
                            futureBox.set(new VagrantBox(name));
                            fireEvent();
                        }
                    } catch (final Exception e) {
                        final String message = e.getMessage();
                        UIUtil.invokeLaterIfNeeded(new Runnable() {
                            @Override public void run() {
                                Messages.showErrorDialog(myProject, "Can't add Vagrant box:" + message, "Error Adding Box");
                            }
                        });
                        // Unlike the exit-code path, the future completes immediately while the
                        // dialog is shown later.
                        futureBox.set(null);
                    }
                }
            };
            ProgressManager.getInstance().run(task2);
        } else {
            futureBox.set(null);
        }
        return futureBox;
    }

    protected String[] removeItemArguments(VagrantItem box) {
        // Boxes are removed by name only.
        return new String[]{"box", "remove", box.getName()};
    }

    /**
     * Show dialog Add Box
     *
     * @return Box which was created, or <code>null</code> if cancel button has been pressed
     */
    @Override
    @Nullable
    public FutureResult<VagrantBox> add() {
        // listItems may run "box list" on the calling thread when the cache is empty, and may pass
        // null.
        AddVagrantBoxDialog dialog = new AddVagrantBoxDialog(myProject, listItems());
        dialog.show();
        if (dialog.isOK()) {
            // Cancelling the dialog returns null instead of a future.
            return add(dialog.getName(), dialog.getUrl());
        }
        return null;
    }

}
