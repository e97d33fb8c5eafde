/*
 * Edits a project's list of file watcher task options in a checkbox list and keeps, next to it, a
 * list of suppressed task names. New tasks start from a template popup built from the registered
 * consumer extensions, and edits, copies and new entries all go through a watcher dialog before
 * they touch the list. Import reads tasks from an XML file and merges them by name, and export
 * writes marked tasks to a file. reset loads both the tasks and the suppressed names, getState
 * reads them back as one state object, and isModified compares the editor's items with the
 * project's stored tasks.
 */
package com.intellij.plugins.watcher.config.ui;

import com.google.common.collect.ImmutableList;
import com.intellij.icons.AllIcons;
import com.intellij.ide.util.ElementsChooser;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.BackgroundTaskBundle;
import com.intellij.plugins.watcher.config.BackgroundTaskConsumer;
import com.intellij.plugins.watcher.config.FileWatchersState;
import com.intellij.plugins.watcher.model.ApplicationTasksOptions;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.plugins.watcher.model.TasksPersistentComponent;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.FieldPanel;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.components.JBList;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.PlatformIcons;
import com.intellij.util.Processor;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.CheckBoxListModelEditor;

import gnu.trove.THashMap;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WatchersPanel {
    private final Project myProject;
    private final JComponent myComponent;
    private final CheckBoxListModelEditor<TaskOptions> myEditor;
    /**
     * Replaced as a whole, never changed in place: reset and the suppressed-watchers dialog assign
     * a new list, and getState passes the current one into the returned state.
     */
    private volatile ImmutableList<String> mySuppressedTaskNames = ImmutableList.of();

    public WatchersPanel(@NotNull final Project project) {
        myProject = project;
        // Each list row is labelled with the task name; the bundle message is what the editor
        // shows while the list is empty.
        myEditor = new CheckBoxListModelEditor<TaskOptions>(new Function<TaskOptions, String>() {
            @Override
            public String fun(TaskOptions options) {
                return options.getName();
            }
        }, BackgroundTaskBundle.message("settings.no.watchers.configured"));

        // The edit action returns the dialog's edited options only when the dialog is confirmed
        // and null when it is cancelled.
        myComponent = myEditor.editAction(new Function<TaskOptions, TaskOptions>() {
            @Override
            public TaskOptions fun(TaskOptions item) {
                NewWatcherDialog dialog = new NewWatcherDialog(myProject, item, BackgroundTaskBundle.message("edit.task"));
                dialog.show();
                return dialog.isOK() ? dialog.getTaskOptions() : null;
            }
        }).copyAction(new Consumer<TaskOptions>() {
            @Override
            public void consume(TaskOptions item) {
                // The copy gets the suffix " Copy", so a task named "Sass" is offered as "Sass
                // Copy", and it goes through the new-task dialog, so nothing is added if that
                // dialog is cancelled.
                TaskOptions options = item.createCopy();
                options.setName(options.getName() + " Copy");
                editOptionsAndAdd(options);
            }
        }).getToolbar().setAddAction(new AnActionButtonRunnable() {
            @Override
            public void run(AnActionButton button) {
                suggestOptions(project, button, new Processor<TaskOptions>() {
                    @Override
                    public boolean process(TaskOptions options) {
                        editOptionsAndAdd(options);
                        // suggestOptions ignores this return value; the work is done by
                        // editOptionsAndAdd.
                        return false;
                    }
                });
            }
        }).
            addExtraAction(new ImportWatchersActionButton()).
            addExtraAction(new ExportWatchersActionButton()).
            addExtraAction(new SuppressedWatcherActionButton(myProject)).
            createPanel();
    }

    public JComponent getComponent() {
        return myComponent;
    }

    /**
     * Inserts and selects the dialog's options only when the user confirms; the repaint and the
     * focus request run whether or not anything was added.
     */
    private void editOptionsAndAdd(TaskOptions options) {
        NewWatcherDialog dialog = new NewWatcherDialog(myProject, options, BackgroundTaskBundle.message("new.task"));
        dialog.show();
        if (dialog.isOK()) {
            insertNewTool(dialog.getTaskOptions(), true);
        }
        myEditor.getList().repaint();
        myEditor.getList().requestFocus();
    }

    /**
     * Offers one template per registered consumer, sorted by name ignoring case, behind a blank
     * custom template, and hands the chosen options to the processor.
     */
    private static void suggestOptions(@NotNull final Project project, AnActionButton button, final Processor<TaskOptions> processor) {
        List<Pair<TaskOptions, BackgroundTaskConsumer>> optionsList =
            new ArrayList<Pair<TaskOptions, BackgroundTaskConsumer>>(
                ContainerUtil.map(BackgroundTaskConsumer.EP_NAME.getExtensions(), new Function<BackgroundTaskConsumer, Pair<TaskOptions, BackgroundTaskConsumer>>() {
                    @Override
                    public Pair<TaskOptions, BackgroundTaskConsumer> fun(BackgroundTaskConsumer consumer) {
                        return Pair.create(consumer.getOptionsTemplate(), consumer);
                    }
                }));
        // The blank template has no consumer, so its row reads "<custom>" and the chosen callback
        // skips consumer configuration for it.
        final TaskOptions emptyOptions = new TaskOptions();
        emptyOptions.setTrackOnlyRoot(false);
        Collections.sort(optionsList, new Comparator<Pair<TaskOptions, BackgroundTaskConsumer>>() {
            @Override
            public int compare(Pair<TaskOptions, BackgroundTaskConsumer> o1, Pair<TaskOptions, BackgroundTaskConsumer> o2) {
                return StringUtil.compare(o1.getFirst().getName(), o2.getFirst().getName(), true);
            }
        });
        // Inserting at index 0 after sorting keeps the custom entry first whatever the template
        // names are.
        optionsList.add(0, Pair.<TaskOptions, BackgroundTaskConsumer>create(emptyOptions, null));
        if (!optionsList.isEmpty()) {
            final JList list = new JBList(optionsList);
            list.setCellRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    Component result = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    Pair<TaskOptions, BackgroundTaskConsumer> pair = (Pair<TaskOptions, BackgroundTaskConsumer>) value;
                    String description = pair.getFirst().getDescription();
                    setText(extractName(pair));
                    // The renderer component is reused for every row, so the tooltip is cleared
                    // explicitly when a template has no description; otherwise an earlier row's
                    // tooltip would carry over.
                    if (!StringUtil.isEmpty(description)) {
                        setToolTipText(description);
                    } else {
                        setToolTipText(null);
                    }
                    setBorder(IdeBorderFactory.createEmptyBorder(3, 3, 3, 3));
                    // Each row's icon comes from the file type set in that template's options.
                    setIcon(pair.getFirst().getFileType().getIcon());
                    return result;
                }
            });

            JBPopupFactory.getInstance().createListPopupBuilder(list).
                setTitle("Choose Template").
                setMovable(false).
                setResizable(false).
                setRequestFocus(true).
                setItemChoosenCallback(new Runnable() {
                    @Override
                    public void run() {
                        // The selected value is one of the pairs built above, so the cast matches
                        // the list's contents.
                        Pair<TaskOptions, BackgroundTaskConsumer> pair = (Pair<TaskOptions, BackgroundTaskConsumer>) list.getSelectedValue();
                        TaskOptions options = pair.getFirst();
                        BackgroundTaskConsumer consumer = pair.getSecond();
                        if (consumer != null) {
                            // Looks up an application-level task with the template's name so the
                            // consumer can carry over earlier settings; lastOptions stays null
                            // when no such task exists.
                            Pair<TaskOptions, Boolean> lastTask = ApplicationTasksOptions.getInstance().findTaskByName(options.getName());
                            TaskOptions lastOptions = lastTask != null ? lastTask.getFirst() : null;
                            // The consumer first adds its own configuration and then applies the
                            // last options, both on the template object that is passed to the
                            // processor next.
                            consumer.additionalConfiguration(project, null, options);
                            consumer.configureWithLastOptions(options, lastOptions);
                        }
                        processor.process(options);
                    }
                }).
                setFilteringEnabled(new Function<Object, String>() {
                    @Override
                    public String fun(Object o) {
                        return extractName((Pair<TaskOptions, BackgroundTaskConsumer>) o);
                    }
                }).
                createPopup().show(button.getPreferredPopupPoint());
        } else {
            processor.process(emptyOptions);
        }
    }

    /**
     * Gives the label for a template, for example an unnamed template yields "<custom>" while one
     * named "Less" yields "Less".
     */
    private static String extractName(Pair<TaskOptions, BackgroundTaskConsumer> pair) {
        String name = pair.getFirst().getName();
        return StringUtil.isEmpty(name) ? "<custom>" : name;
    }

    public void selectTaskByName(@NotNull String taskOptionsName) {
        myEditor.selectItemByName(taskOptionsName);
    }

    @NotNull
    public FileWatchersState getState() {
        // Takes the editor's current items as option and flag pairs and packs them with the
        // suppressed names held by this panel.
        List<Pair<TaskOptions, Boolean>> tasks = myEditor.apply();
        return new FileWatchersState(tasks, mySuppressedTaskNames);
    }

    public boolean isModified() {
        // Only the task list is compared with the project's stored tasks; the suppressed names are
        // not part of this check.
        return myEditor.isModified(ProjectTasksOptions.getInstance(myProject).getTasks());
    }

    public void reset(@NotNull FileWatchersState state) {
        myEditor.reset(state.getTasks());
        // The suppressed list is taken from the state as given, alongside resetting the editor
        // items.
        mySuppressedTaskNames = state.getSuppressedTaskNames();
    }

    private void insertNewTool(TaskOptions options, boolean select) {
        // Adds the options under their name and selects the new row when select is true.
        myEditor.getList().addItem(options, options.getName(), select);
    }

    /**
     * Toolbar button that merges tasks from a chosen XML file into the list, asking before it
     * replaces an existing task of the same name.
     */
    private class ImportWatchersActionButton extends AnActionButton {
        private ImportWatchersActionButton() {
            super("Import", PlatformIcons.IMPORT_ICON);
        }

        @Override
        public void actionPerformed(AnActionEvent e) {
            FileChooserDescriptor chooserDescriptor = FileChooserDescriptorFactory.createSingleFileDescriptor(StdFileTypes.XML);
            chooserDescriptor.setHideIgnored(false);
            chooserDescriptor.setTitle(BackgroundTaskBundle.message("watcher.import.choose.file"));
            FileChooser.chooseFile(chooserDescriptor, myProject, null, new Consumer<VirtualFile>() {
                @Override
                public void consume(VirtualFile file) {
                    // Refreshes the file synchronously and without recursion so the stream reads
                    // its current content.
                    file.refresh(false, false);
                    try {
                        Document document = JDOMUtil.loadDocument(file.getInputStream());
                        DefaultListModel listModel = myEditor.getModel();
                        // Maps each existing task name to its model element, built before any
                        // import so collisions are checked against the list as it was; if two
                        // existing rows share a name, the later one is kept in the map.
                        Map<String, Object> nameToElement = new THashMap<String, Object>();
                        for (int i = 0; i < listModel.getSize(); i++) {
                            nameToElement.put(myEditor.getList().getItemAt(i).getName(), listModel.get(i));
                        }

                        FileWatchersState stateToImport = TasksPersistentComponent.getTaskOptions(document.getRootElement());
                        List<Pair<TaskOptions, Boolean>> taskOptionsToImport = stateToImport.getTasks();
                        // A file with no tasks leaves the list unchanged and only shows a notice.
                        if (taskOptionsToImport.isEmpty()) {
                            Messages.showInfoMessage(BackgroundTaskBundle.message("watcher.import.empty"), "Info");
                            return;
                        }

                        for (Pair<TaskOptions, Boolean> pair : taskOptionsToImport) {
                            TaskOptions options = pair.getFirst();
                            // On a name collision, No keeps the existing task and skips the
                            // imported one, and Yes removes the old element before inserting the
                            // new one; imported names are not added to the map, so two imported
                            // tasks with the same name are both inserted.
                            if (nameToElement.containsKey(options.getName())) {
                                if (Messages.showYesNoDialog(BackgroundTaskBundle.message("watcher.import.replace", options.getName()),
                                        BackgroundTaskBundle.message("watcher.import"), null) != Messages.YES) {
                                    continue;
                                }
                                listModel.removeElement(nameToElement.get(options.getName()));
                            }
                            insertNewTool(options, true); //select all and import
                        }
                    } catch (JDOMException ex) {
                        // Parse errors and I/O errors are both reported with the exception message
                        // in an error dialog.
                        Messages.showErrorDialog(ex.getMessage(), "Error");
                    } catch (IOException ex) {
                        Messages.showErrorDialog(ex.getMessage(), "Error");
                    }
                }
            });
        }
    }

    /**
     * Toolbar button that writes the tasks marked in a chooser dialog to an XML file.
     */
    private class ExportWatchersActionButton extends AnActionButton {
        private ExportWatchersActionButton() {
            super("Export", PlatformIcons.EXPORT_ICON);
        }

        @Override
        public void actionPerformed(AnActionEvent e) {
            ChooseOptionsToExportDialog dialog = new ChooseOptionsToExportDialog();
            dialog.showAndGetOk();
            List<TaskOptions> elements = dialog.getMarkedElements();
            // Cancelling the dialog or marking no tasks ends the export before any file is
            // touched.
            if (!dialog.isOK() || elements.isEmpty()) return;

            // Each exported task is paired with a null flag and an empty suppressed-name list is
            // passed, so only the task options go into the file.
            Element root = TasksPersistentComponent.getElement(ContainerUtil.map(elements, new Function<TaskOptions, Pair<TaskOptions, Boolean>>() {
                @Override
                public Pair<TaskOptions, Boolean> fun(TaskOptions o) {
                    return Pair.create(o, null);
                }
            }), Collections.emptyList());

            try {
                File exportFile = dialog.getExportFile();
                // Only an explicit No on the overwrite prompt stops the write; any other answer
                // goes on to overwrite the file.
                if (exportFile.exists()) {
                    int yesNo = Messages.showYesNoDialog(BackgroundTaskBundle.message("watcher.export.overwrite.file"),
                            BackgroundTaskBundle.message("watcher.export"), null);
                    if (yesNo == Messages.NO) {
                        return;
                    }
                }
                // The document is written with the platform line separator.
                JDOMUtil.writeDocument(new Document(root), exportFile, SystemProperties.getLineSeparator());

            } catch (IOException ex) {
                Messages.showErrorDialog(ex.getMessage(), "Error");
                return;
            }
            // The success message is reached only when the write did not throw, because the catch
            // block returns.
            Messages.showInfoMessage(BackgroundTaskBundle.message("watcher.export.successfully"), "Info");
        }

        /**
         * Dialog with a path field on top and a chooser below that lists every task now in the
         * editor.
         */
        public class ChooseOptionsToExportDialog extends DialogWrapper {
            private final ElementsChooser<TaskOptions> myChooser;
            private final FieldPanel myFieldPanel;

            protected ChooseOptionsToExportDialog() {
                super(myProject);
                // The second argument marks all items at the start, so the whole list is exported
                // unless the user unmarks some.
                myChooser = new ElementsChooser<TaskOptions>(myEditor.getItems(), true) {
                    @Override
                    protected String getItemText(@NotNull TaskOptions value) {
                        return value.getName();
                    }
                };
                myChooser.setColorUnmarkedElements(false);

                myFieldPanel = new FieldPanel("Export watchers to:", null, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        FileChooserDescriptor chooserDescriptor = FileChooserDescriptorFactory.createSingleLocalFileDescriptor();
                        chooserDescriptor.setDescription(BackgroundTaskBundle.message("watcher.export.choose.file.description"));
                        chooserDescriptor.setHideIgnored(false);
                        chooserDescriptor.setTitle(BackgroundTaskBundle.message("watcher.choose.file.or.dir"));
                        FileChooser.chooseFile(chooserDescriptor, myProject, null, new Consumer<VirtualFile>() {
                            @Override
                            public void consume(VirtualFile file) {
                                String path = file.getPath();
                                if (file.isDirectory()) {
                                    // Picking a folder turns it into a file path, so a folder
                                    // /work becomes /work/watchers.xml.
                                    path += "/watchers.xml";
                                }
                                // The field always holds a system-independent path, which
                                // getExportFile converts back.
                                myFieldPanel.setText(FileUtil.toSystemIndependentName(path));
                            }
                        });
                    }
                }, null);
                // The default target is watchers.xml in the user's home folder.
                myFieldPanel.setText(FileUtil.toSystemIndependentName(SystemProperties.getUserHome() + "/watchers.xml"));
                setTitle(BackgroundTaskBundle.message("watcher.export"));
                setOKButtonText("Save");

                // init runs after both fields are set, since building the dialog calls
                // createCenterPanel and createNorthPanel, which return them.
                init();
            }

            @Override
            @Nullable
            protected JComponent createCenterPanel() {
                return myChooser;
            }

            @Override
            @Nullable
            protected JComponent createNorthPanel() {
                return myFieldPanel;
            }

            public List<TaskOptions> getMarkedElements() {
                return myChooser.getMarkedElements();
            }

            public File getExportFile() {
                return new File(FileUtil.toSystemDependentName(myFieldPanel.getText()));
            }
        }
    }

    /**
     * Toolbar button that edits the suppressed task names kept by the enclosing panel.
     */
    public class SuppressedWatcherActionButton extends AnActionButton {
        private final Project myProject;

        public SuppressedWatcherActionButton(@NotNull Project project) {
            super("Edit Suppressed File Watchers", AllIcons.Ide.HectorNo);
            myProject = project;
        }

        @Override
        public void actionPerformed(AnActionEvent e) {
            // The dialog starts from the current names; only on OK are they replaced with an
            // immutable copy of the result, and they reach storage only through getState.
            SuppressedFileWatchersDialog dialog = new SuppressedFileWatchersDialog(myProject, mySuppressedTaskNames);
            dialog.show();
            if (dialog.isOK()) {
                List<String> suppressedTaskNames = dialog.getSuppressedTaskNames();
                mySuppressedTaskNames = ImmutableList.copyOf(suppressedTaskNames);
            }
        }
    }
}
