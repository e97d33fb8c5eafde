/*
 * Shows the suppressed task names in an editable list, which callers read back through
 * getSuppressedTaskNames. The add button opens a popup with the options templates of every
 * registered consumer whose name is not yet listed, and appends the chosen name. The remove button
 * deletes the selected row. Each row is drawn by looking its name up in a name-to-template map,
 * which is built from the same extensions on first use and then cached in a field.
 */
package com.intellij.plugins.watcher.config.ui;

import com.google.common.collect.ImmutableMap;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.plugins.watcher.BackgroundTaskBundle;
import com.intellij.plugins.watcher.config.BackgroundTaskConsumer;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.components.JBList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.EmptyIcon;

import java.awt.Dimension;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuppressedFileWatchersDialog extends DialogWrapper {
  private final JBList myList;
  private final JPanel myCenterPanel;
  private final Project myProject;
  /**
   * Null until the first call to getCachedTaskByNameMap, which fills it.
   */
  private ImmutableMap<String,TaskOptions> myCachedTaskByNameMap;

  public SuppressedFileWatchersDialog(@NotNull Project project, @NotNull List<String> suppressedTaskNames) {
    super(project, true);
    myProject = project;
    setTitle("Suppressed File Watchers");

    myList = new JBList(suppressedTaskNames);
    myList.setCellRenderer(new ListCellRendererWrapper<String>() {
      @Override
      public void customize(JList list, String value, int index, boolean selected, boolean hasFocus) {
        TaskOptions task = getCachedTaskByNameMap().get(value);
        if (task != null) {
          setIcon(task.getFileType().getIcon());
          String description = task.getDescription();
          // The tooltip is set only when the template has a non-empty description.
          if (StringUtil.isNotEmpty(description)) setToolTipText(description);
        }
        else {
          // A name with no matching template still shows its text, and the blank 16 by 16 icon
          // keeps it aligned with rows that have an icon.
          setIcon(new EmptyIcon(16, 16));
        }
        setText(value);
      }
    });
    myList.setEmptyText(BackgroundTaskBundle.message("settings.no.watchers.suppressed"));
    myCenterPanel = ToolbarDecorator.createDecorator(myList)
      .disableUpDownActions()
      .setAddAction(new AddSuppressedTaskRunnable())
      .setRemoveAction(new RemoveSuppressedTaskRunnable()).createPanel();
    myCenterPanel.setPreferredSize(new Dimension(300, 200));
    // Called last because DialogWrapper builds its content through createCenterPanel, which
    // returns myCenterPanel, so that field must be assigned first.
    init();
  }

  @NotNull
  private Map<String, TaskOptions> getCachedTaskByNameMap() {
    if (myCachedTaskByNameMap != null) return myCachedTaskByNameMap;

    Map<String, TaskOptions> map = ContainerUtil.newHashMap();
    for (BackgroundTaskConsumer consumer : BackgroundTaskConsumer.EP_NAME.getExtensions()) {
      TaskOptions options = consumer.getOptionsTemplate();
      // When two templates share a name, the later consumer's put replaces the earlier one, unlike
      // the first-wins rule for file types in BackgroundTaskConsumer.
      map.put(options.getName(), options);
    }
    myCachedTaskByNameMap = ImmutableMap.copyOf(map);
    // The first call returns the mutable map it just built; later calls return the immutable copy
    // with the same entries.
    return map;
  }

  @NotNull
  public List<String> getSuppressedTaskNames() {
    ListModel model = myList.getModel();
    List<String> newArrayList = ContainerUtil.newArrayListWithCapacity(model.getSize());
    for (int i = 0; i < model.getSize(); i++) {
      Object obj = model.getElementAt(i);
      // Only String elements are copied; anything else in the model is skipped.
      if (obj instanceof String) {
        newArrayList.add((String)obj);
      }
    }
    return newArrayList;
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    return myCenterPanel;
  }

  private class AddSuppressedTaskRunnable implements AnActionButtonRunnable {
    @Override
    public void run(AnActionButton button) {
      List<TaskOptions> optionsList = getTasksToSuppress();
      ListPopupStep<TaskOptions> step = new BaseListPopupStep<TaskOptions>(null, optionsList) {
        @NotNull
        @Override
        public String getTextFor(TaskOptions task) {
          return task.getName();
        }

        @Override
        public Icon getIconFor(TaskOptions task) {
          return task.getFileType().getIcon();
        }

        @Override
        public PopupStep onChosen(TaskOptions task, boolean finalChoice) {
          if (task != null) {
            ((DefaultListModel)myList.getModel()).addElement(task.getName());
            int size = myList.getModel().getSize();
            // The new name was appended at index size - 1, so that row becomes selected.
            if (size > 0) myList.setSelectedIndex(size - 1);

            myList.repaint();
            myList.requestFocus();
          }
          // FINAL_CHOICE closes the popup after a single pick.
          return FINAL_CHOICE;
        }
      };

      ListPopup popup = JBPopupFactory.getInstance().createListPopup(step);
      RelativePoint point = button.getPreferredPopupPoint();
      // Without a preferred point from the button, the popup is centred in the project's current
      // window.
      if (point != null) popup.show(point);
      else popup.showCenteredInCurrentWindow(myProject);
    }
  }

  @NotNull
  private List<TaskOptions> getTasksToSuppress() {
    Set<String> suppressedTaskNames = ContainerUtil.newHashSet(getSuppressedTaskNames());
    List<TaskOptions> optionsList = ContainerUtil.newArrayList();
    for (BackgroundTaskConsumer consumer : BackgroundTaskConsumer.EP_NAME.getExtensions()) {
      TaskOptions options = consumer.getOptionsTemplate();
      // Names already in the list are left out, so the popup cannot add a name twice: with "a"
      // suppressed and templates "a" and "b", only "b" is offered.
      if (!suppressedTaskNames.contains(options.getName())) {
        optionsList.add(options);
      }
    }
    return optionsList;
  }

  private class RemoveSuppressedTaskRunnable implements AnActionButtonRunnable  {
    @Override
    public void run(AnActionButton button) {
      int index = myList.getSelectedIndex();
      // With no row selected, the button does nothing.
      if (index < 0) {
        return;
      }

      ((DefaultListModel)myList.getModel()).remove(index);
      int size = myList.getModel().getSize();
      // Selection stays at the removed position or moves up to the new last row: removing index 2
      // of 3 rows leaves size 2 and selects min(2, 1) = 1, while an emptied list gets no
      // selection.
      if (size > 0) myList.setSelectedIndex(Math.min(index, size - 1));

      myList.repaint();
      myList.requestFocus();
    }
  }
}
