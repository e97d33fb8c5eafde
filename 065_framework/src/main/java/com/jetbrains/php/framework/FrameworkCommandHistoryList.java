/*
 * Keeps a per-project history of up to 25 command lines and a cursor for stepping through it like
 * shell history. add appends and parks the cursor after the newest entry; getPrevious and getNext
 * move the shared iterator, returning the caller's initial string past the newest end. Only the
 * command list is persisted.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.HashSet;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.php.framework.data.FrameworkDescription;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(name = "FrameworkCommandLineHistory",
  storages = @Storage(file = "$WORKSPACE_FILE$"))
public class FrameworkCommandHistoryList implements PersistentStateComponent<FrameworkCommandHistoryList.PersistentHistoryState> {
  static final int BUFFER_SIZE = 25;

  private LinkedList<String> myList = new LinkedList<String>();
  private String myInitialString = null;
  /**
   * The element its next() would return is the one currently shown; resting at the end means no
   * history entry is shown.
   */
  private ListIterator<String> myIterator = myList.listIterator();
  private final Set<String> myUsedFrameworkNames = new HashSet<String>();

  private FrameworkCommandHistoryList() {
  }

  public static FrameworkCommandHistoryList getInstance(Project project) {
    return ServiceManager.getService(project, FrameworkCommandHistoryList.class);
  }

  public void resetIterator() {
    // Required after every change to myList, since a LinkedList iterator throws on use once the
    // list is modified behind it.
    myIterator = myList.listIterator(myList.size());
  }

  public boolean needsInitialString() {
    // True when no history entry is shown, so the caller should save the typed text with
    // setInitialString before browsing.
    return !myIterator.hasNext();
  }

  public void setInitialString(@NonNls final String initialString) {
    myInitialString = initialString;
  }

  public void add(String item, @Nullable FrameworkDescription frameworkDescription) {
    if (!myList.isEmpty() && item != null && item.equals(myList.getLast())) {
      resetIterator();
      return;
    }
    if (myList.size() == BUFFER_SIZE) {
      myList.removeFirst();
    }
    myList.addLast(item);
    resetIterator();

    if (frameworkDescription != null) {
      if (frameworkDescription.getFrameworkId() != null) {
        myUsedFrameworkNames.add(FrameworkUtils.getFrameworkName(frameworkDescription.getFrameworkId()));
      }
      else {
        myUsedFrameworkNames.add(frameworkDescription.getName());
      }
    }
  }

  public String getNext() {
    // Steps past the shown entry, then peeks at the next and steps back so it is shown. With [a,
    // b, c] showing b (cursor 1): the cursor moves to 2 and c is returned; called again, the end
    // is reached and the initial string is returned.
    if (myIterator.hasNext()) {
      myIterator.next();
    }
    final String result;
    if (myIterator.hasNext()) {
      result = myIterator.next();
      myIterator.previous();
    }
    else {
      result = myInitialString;
    }
    return result;
  }

  public String getPrevious() {
    // At the oldest entry the cursor stays put and the first command is returned again; an empty
    // list yields the initial string.
    if (myIterator.hasPrevious()) {
      return myIterator.previous();
    }
    if (myIterator.hasNext()) {
      return myList.getFirst();
    }
    return myInitialString;
  }

  public Set<String> getUsedFrameworkNames() {
    return myUsedFrameworkNames;
  }

  @NotNull
  @Override
  public PersistentHistoryState getState() {
    PersistentHistoryState state = new PersistentHistoryState();
    state.setCommands(myList);
    return state;
  }

  @Override
  public void loadState(PersistentHistoryState state) {
    // The cursor must be rebuilt over the new list.
    myList = state.getCommands();
    resetIterator();
  }

  public static class PersistentHistoryState {
    private LinkedList<String> myCommands = new LinkedList<String>();

    @Tag("commandsHistory")
    @AbstractCollection(surroundWithTag = false, elementTag = "command", elementValueAttribute = "text")
    public LinkedList<String> getCommands() {
      return myCommands;
    }

    public void setCommands(LinkedList<String> commands) {
      myCommands = commands;
    }
  }
}
