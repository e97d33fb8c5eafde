/*
 * Keeps the list of watcher tasks, each paired with an enabled flag, and converts it to and from
 * an XML element for PersistentStateComponent. getState writes each task as a serialized
 * TaskOptions child with its environment and an isEnabled attribute, plus a ';'-joined attribute
 * of suppressed task names. loadState reads that same shape back through getTaskOptions and passes
 * the parts to setTasks and to the abstract suppressed-names setter that subclasses supply. The
 * copy-on-write list lets findTaskByName and setEnabledForTask iterate over a snapshot while the
 * list changes.
 */
package com.intellij.plugins.watcher.model;

import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.plugins.watcher.config.FileWatchersState;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xmlb.XmlSerializer;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TasksPersistentComponent implements PersistentStateComponent<Element> {
  /**
   * getTasks hands out this list itself, so addTask and callers change the stored tasks directly.
   */
  private final List<Pair<TaskOptions, Boolean>> myTasks = new CopyOnWriteArrayList<Pair<TaskOptions, Boolean>>();

  public static final String TASK_OPTIONS = "TaskOptions";
  public static final String TASK_ENABLED = "isEnabled";

  @NotNull
  public List<Pair<TaskOptions, Boolean>> getTasks() {
    return myTasks;
  }

  public void setTasks(final List<Pair<TaskOptions, Boolean>> tasks) {
    // The same list instance is cleared and refilled, so references taken earlier from getTasks
    // see the new contents.
    myTasks.clear();
    myTasks.addAll(tasks);
  }

  @Nullable
  public Element getState() {
    return getElement(getTasks(), getSuppressedTaskNames());
  }

  @NotNull
  public abstract List<String> getSuppressedTaskNames();

  public abstract void setSuppressedTaskNames(@NotNull List<String> names);

  @NotNull
  public static Element getElement(final List<Pair<TaskOptions, Boolean>> tasks, @NotNull List<String> suppressedTaskNames) {
    Element parent = new Element(TASK_OPTIONS);
    for (Pair<TaskOptions, Boolean> task : tasks) {
      final Element element = XmlSerializer.serialize(task.getFirst());
      EnvironmentVariablesComponent.writeExternal(element, task.getFirst().getEnv());
      // A null flag writes no attribute, which loads back as false.
      if (task.getSecond() != null) element.setAttribute(TASK_ENABLED, Boolean.toString(task.getSecond()));
      parent.addContent(element);
    }
    if (!suppressedTaskNames.isEmpty()) {
      // Loading splits on ';', so each suppressed task name is expected to contain no ';'.
      String allSuppressedTaskNames = StringUtil.join(suppressedTaskNames, ";");
      parent.setAttribute(SUPPRESSED_TASK_NAMES, allSuppressedTaskNames);
    }
    return parent;
  }

  public void loadState(final Element state) {
    FileWatchersState taskOptions = getTaskOptions(state);
    setTasks(taskOptions.getTasks());
    setSuppressedTaskNames(taskOptions.getSuppressedTaskNames());
  }

  private static final String SUPPRESSED_TASK_NAMES = "suppressed-tasks";

  @NotNull
  public static FileWatchersState getTaskOptions(@NotNull Element state) {
    List<Pair<TaskOptions, Boolean>> tasks = new ArrayList<Pair<TaskOptions, Boolean>>();
    //noinspection unchecked
    for (Element element : (List<Element>)state.getChildren(TASK_OPTIONS)) {
      final TaskOptions options = XmlSerializer.deserialize(element, TaskOptions.class);
      // Entries that do not deserialize are skipped, not loaded as empty tasks.
      if (options == null) continue;
      final Map<String, String> map = new THashMap<String, String>();
      // The environment is stored by EnvironmentVariablesComponent rather than the serializer, so
      // it is read separately and then set on the options.
      EnvironmentVariablesComponent.readExternal(element, map);
      options.setEnvs(map);
      // parseBoolean returns false for a missing attribute, so a task without isEnabled loads as
      // disabled.
      final boolean isEnabled = Boolean.parseBoolean(element.getAttributeValue(TASK_ENABLED));
      tasks.add(Pair.create(options, isEnabled));
    }
    
    List<String> suppressedTasks = Collections.emptyList();
    String suppressedTaskNames = state.getAttributeValue(SUPPRESSED_TASK_NAMES);
    // A missing or blank attribute leaves the empty list.
    if (!StringUtil.isEmptyOrSpaces(suppressedTaskNames)) {
      suppressedTasks = StringUtil.split(suppressedTaskNames, ";");
    }
    return new FileWatchersState(tasks, suppressedTasks);
  }

  @Nullable
  public Pair<TaskOptions, Boolean> findTaskByName(final String name) {
    return ContainerUtil.find(getTasks(), new Condition<Pair<TaskOptions, Boolean>>() {
      public boolean value(final Pair<TaskOptions, Boolean> pair) {
        // Case-insensitive, and returns the first match only; name must not be null.
        return name.equalsIgnoreCase(pair.getFirst().getName());
      }
    });
  }

  public void setEnabledForTask(final String name, final boolean isEnabled) {
    final List<Pair<TaskOptions, Boolean>> oldTasks = getTasks();
    final List<Pair<TaskOptions, Boolean>> newTasks = new ArrayList<Pair<TaskOptions, Boolean>>(oldTasks.size());
    for (Pair<TaskOptions, Boolean> pair : oldTasks) {
      final TaskOptions options = pair.getFirst();
      // Unlike findTaskByName, this match is case-sensitive, and every task with that name is
      // updated; the new list is then installed with one setTasks call.
      if (name.equals(options.getName())) {
        newTasks.add(Pair.create(options, isEnabled));
      } else {
        newTasks.add(pair);
      }
    }

    setTasks(newTasks);
  }

  public void addTask(final TaskOptions options, final boolean isEnabled) {
    // No check is made for an existing task of the same name, so duplicates can be added.
    getTasks().add(Pair.create(options, isEnabled));
  }
}
