package com.intellij.plugins.watcher;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.problems.TaskProblemDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The problems watcher runs reported, by the file they are in; each run's problems are kept under the watched file and
 * the task that reported them, so the next run of that task for that file replaces them.
 */
public class TaskProblemsHolder {
  private final List<Entry> myEntries = new CopyOnWriteArrayList<Entry>();

  /** The modification stamp the file had when the problems were found is not kept: nothing asks for it. */
  public void addProblems(@NotNull VirtualFile file, long modificationStamp, @NotNull VirtualFile watchedFile, String taskName,
                          @NotNull List<TaskProblemDescription> problems) {
    myEntries.add(new Entry(file, watchedFile, taskName, problems));
  }

  /** Drops the problems that the task's run for the watched file reported, in whatever file. */
  public void clearByInitializer(@NotNull VirtualFile watchedFile, String taskName) {
    for (Entry entry : myEntries) {
      if (entry.watchedFile.equals(watchedFile) && String.valueOf(entry.taskName).equals(String.valueOf(taskName))) myEntries.remove(entry);
    }
  }

  @NotNull
  public List<TaskProblemDescription> getProblems(@NotNull VirtualFile file) {
    List<TaskProblemDescription> result = new ArrayList<TaskProblemDescription>();
    for (Entry entry : myEntries) {
      if (entry.file.equals(file)) result.addAll(entry.problems);
    }
    return result;
  }

  private static class Entry {
    final VirtualFile file;
    final VirtualFile watchedFile;
    final String taskName;
    final List<TaskProblemDescription> problems;

    Entry(VirtualFile file, VirtualFile watchedFile, String taskName, List<TaskProblemDescription> problems) {
      this.file = file;
      this.watchedFile = watchedFile;
      this.taskName = taskName;
      this.problems = problems;
    }
  }
}
