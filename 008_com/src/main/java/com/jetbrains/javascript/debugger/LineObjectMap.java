/*
 * Holds values keyed by document line in two stages. add queues a value with a character offset,
 * and commit later turns queued offsets into line numbers against a Document. One private lock
 * guards every operation.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.openapi.editor.Document;

import gnu.trove.TIntArrayList;
import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LineObjectMap<T> {
  private final Object lock = new Object();

  /**
   * Committed values; a later value for the same line replaces the earlier one.
   */
  private final TIntObjectHashMap<T> lineToValue = new TIntObjectHashMap<T>();

  /**
   * Parallel queues: pendingOffsets entry i is the offset of pendingValues entry i.
   */
  private final TIntArrayList pendingOffsets = new TIntArrayList();
  private final List<T> pendingValues = new ArrayList<T>();

  public void commit(@NotNull Document document) {
    //noinspection ConstantConditions
    if (document == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "document", "com/jetbrains/javascript/debugger/LineObjectMap", "commit"));
    }
    synchronized (lock) {
      if (pendingValues.isEmpty()) {
        return;
      }

      int n = pendingValues.size();
      lineToValue.ensureCapacity(n);

      int documentLength = document.getTextLength();
      int i = 0;
      int commitEnd = n;
      // Commits in queue order and stops at the first offset at or past the document end. With
      // length 100 and pending offsets 10, 50, 120, 30, the first two are committed and 120, 30
      // stay queued. If the first offset is out of range, nothing changes.
      for (; i < n; i++) {
        T annotation = pendingValues.get(i);
        int offset = pendingOffsets.get(i);
        if (offset >= documentLength) {
          if (i > 0) {
            commitEnd = i;
            break;
          }
          else {
            return;
          }
        }
        else {
          lineToValue.put(document.getLineNumber(offset), annotation);
        }
      }

      if (n == i) {
        pendingOffsets.resetQuick();
        pendingValues.clear();
      }
      else {
        pendingOffsets.remove(0, commitEnd);
        pendingValues.subList(0, commitEnd).clear();
      }
    }
  }

  public void clear() {
    synchronized (lock) {
      pendingOffsets.clear();
      pendingValues.clear();

      lineToValue.clear();
    }
  }

  /**
   * isEmpty and get read under the lock and see only committed values.
   */
  public boolean isEmpty() {
    synchronized (lock) {
      return lineToValue.isEmpty();
    }
  }

  public void add(int offset, @NotNull T value) {
    //noinspection ConstantConditions
    if (value == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "value", "com/jetbrains/javascript/debugger/LineObjectMap", "add"));
    }
    synchronized (lock) {
      pendingOffsets.add(offset);
      pendingValues.add(value);
    }
  }

  @Nullable
  public T get(int line) {
    synchronized (lock) {
      return lineToValue.get(line);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  @Nullable
  public T getByOffset(int offset) {
    synchronized (lock) {
      // Looks only at queued values by binary search, so offsets must have been added in ascending
      // order to be found.
      int index = pendingOffsets.binarySearch(offset);
      return index < 0 ? null : pendingValues.get(index);
    }
  }
}
