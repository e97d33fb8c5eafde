/*
 * Holds the per-project WordPress settings (the enabled flag, the install path and two do-not-ask
 * flags) and persists them in the workspace file through the platform's state mechanism. getState
 * copies the fields into a new State, and loadState copies them back. setState combines the two
 * and tells the registered WPDataListeners when the new State differs from the old one. State
 * carries the XML binding annotations and the value equality used for that comparison.
 */
package com.jetbrains.php.wordpress.settings;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.EventDispatcher;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.php.wordpress.WPUtil;

import java.util.EventListener;

import org.jetbrains.annotations.Nullable;

@com.intellij.openapi.components.State(name = "WordPressConfiguration", storages = {@Storage(file = "$WORKSPACE_FILE$")})
public class WPDataService implements PersistentStateComponent<WPDataService.State> {
  // Listeners added here are called only from setState, with the new and the old State.
  private final EventDispatcher<WPDataListener> myEventDispatcher = EventDispatcher.create(WPDataListener.class);

  private boolean isEnabled;
  private String myWPPath;
  private boolean myDoNotAskAgain;
  private boolean myDoNotAskContentConfigurationAgain;

  WPDataService(UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  // Looked up as a project-level service, so each project has its own instance.
  public static WPDataService getInstance(Project project) {
    return ServiceManager.getService(project, WPDataService.class);
  }

  public void setState(State state) {
    // The old State must be captured before loadState overwrites the fields. Listeners are
    // notified only if the two differ, so re-applying identical settings fires nothing.
    State oldState = getState();
    loadState(state);
    notifyListeners(state, oldState);
  }

  public String getWPPath() {
    return myWPPath;
  }

  // A null result from WPUtil.validateWPFolder is read as valid; the stored path, which may be
  // null, is passed as is.
  public boolean isWPPathValid() {
    return WPUtil.validateWPFolder(myWPPath) == null;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  public boolean doNotAskAgain() {
    return myDoNotAskAgain;
  }

  // Changes only this field; unlike setState, it notifies no listeners.
  // setDoNotAskContentConfigurationAgain behaves the same way.
  public void setDoNotAskAgain(boolean doNotAsk) {
    myDoNotAskAgain = doNotAsk;
  }

  public void addListener(WPDataListener listener) {
    myEventDispatcher.addListener(listener);
  }

  private void notifyListeners(State state, State oldState) {
    if (state.equals(oldState)) return;

    myEventDispatcher.getMulticaster().stateChanged(state, oldState);
  }

  // Returns a new snapshot on each call, so changing it does not alter the service until it is
  // passed to setState or loadState.
  @Nullable
  public State getState() {
    return new State(isEnabled, myWPPath, myDoNotAskAgain, myDoNotAskContentConfigurationAgain);
  }

  // Called by the platform when stored settings are read, and by setState; on its own it notifies
  // nobody.
  public void loadState(State state) {
    isEnabled = state.isEnabled();
    myWPPath = state.getWPPath();
    myDoNotAskAgain = state.isDoNotAskAgain();
    myDoNotAskContentConfigurationAgain = state.isDoNotAskContentConfigAgain();
  }

  public boolean isDoNotAskContentConfigurationAgain() {
    return myDoNotAskContentConfigurationAgain;
  }

  public void setDoNotAskContentConfigurationAgain(boolean doNotAskContentConfigurationAgain) {
    myDoNotAskContentConfigurationAgain = doNotAskContentConfigurationAgain;
  }

  // Serialized with enabled, doNotAskAgain and doNotAskConfigAgain as attributes and the path as a
  // wordpressPath element; the no-argument constructor and the setters let the serializer create
  // and fill it.
  @Tag
  public static class State {
    private boolean isEnabled;
    private String myWPPath;
    private boolean myDoNotAskAgain;
    private boolean myDoNotAskContentConfigAgain;

    public State() {
    }

    public State(boolean enabled, String path, boolean doNotAskAgain, boolean doNotAskContentConfigAgain) {
      isEnabled = enabled;
      myWPPath = path;
      myDoNotAskAgain = doNotAskAgain;
      myDoNotAskContentConfigAgain = doNotAskContentConfigAgain;
    }

    @Attribute("enabled")
    public boolean isEnabled() {
      return isEnabled;
    }

    public void setEnabled(boolean enabled) {
      isEnabled = enabled;
    }

    @Tag("wordpressPath")
    public String getWPPath() {
      return myWPPath;
    }

    public void setWPPath(String wpPath) {
      myWPPath = wpPath;
    }

    @Attribute("doNotAskAgain")
    public boolean isDoNotAskAgain() {
      return myDoNotAskAgain;
    }

    public void setDoNotAskAgain(boolean doNotAskAgain) {
      myDoNotAskAgain = doNotAskAgain;
    }

    @Attribute("doNotAskConfigAgain")
    public boolean isDoNotAskContentConfigAgain() {
      return myDoNotAskContentConfigAgain;
    }

    public void setDoNotAskContentConfigAgain(boolean doNotAskContentConfigAgain) {
      myDoNotAskContentConfigAgain = doNotAskContentConfigAgain;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      State state = (State)o;

      if (isEnabled != state.isEnabled) return false;
      if (myDoNotAskAgain != state.myDoNotAskAgain) return false;
      if (myDoNotAskContentConfigAgain != state.myDoNotAskContentConfigAgain) return false;
      // Null-safe path comparison: two null paths are equal, while a null path never equals a
      // non-null one.
      if (myWPPath != null ? !myWPPath.equals(state.myWPPath) : state.myWPPath != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same four fields as equals, so equal states have equal hashes.
      int result = (isEnabled ? 1 : 0);
      result = 31 * result + (myWPPath != null ? myWPPath.hashCode() : 0);
      result = 31 * result + (myDoNotAskAgain ? 1 : 0);
      result = 31 * result + (myDoNotAskContentConfigAgain ? 1 : 0);
      return result;
    }
  }

  public interface WPDataListener extends EventListener {
    void stateChanged(State newState, State oldState);
  }
}
