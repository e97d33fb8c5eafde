/*
 * Per-project persistent settings for the SSH terminal, stored in the workspace file. The encoding
 * name, connection type name and connection id are kept as plain strings in the State bean. Typed
 * accessors convert between these strings and Charset or RemoteConnectionType, and getCharset
 * falls back to the JVM default.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.remote.RemoteConnectionType;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@com.intellij.openapi.components.State(
  name = "SshConsoleOptionsProvider",
  storages = {
    @Storage(file = "$WORKSPACE_FILE$")
  }
)
public class SshConsoleOptionsProvider implements PersistentStateComponent<SshConsoleOptionsProvider.State> {
  @SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
  public static class State {
    public String myEncoding;
    public String myConnectionType;
    public String myConnectionId;
  }

  // The instance is never replaced: loadState copies fields into it, so the object returned by
  // getState stays the same.
  private State myState = new State();

  public static SshConsoleOptionsProvider getInstance(Project project) {
    return ServiceManager.getService(project, SshConsoleOptionsProvider.class);
  }

  @Override
  public State getState() {
    return myState;
  }

  @Override
  public void loadState(State state) {
    myState.myEncoding = state.myEncoding;
    myState.myConnectionType = state.myConnectionType;
    myState.myConnectionId = state.myConnectionId;
  }

  public void setCharset(@Nullable Charset charset) {
    myState.myEncoding = charset != null ? charset.name() : null;
  }

  public void setConnectByDefaultType(RemoteConnectionType connectionType) {
    // connectionType must be non-null because its name() is stored. getConnectionType maps it back
    // with RemoteConnectionType.findByName.
    myState.myConnectionType = connectionType.name();
  }

  public RemoteConnectionType getConnectionType() {
    return RemoteConnectionType.findByName(myState.myConnectionType);
  }

  public String getConnectionId() {
    return myState.myConnectionId;
  }

  public void setConnectionId(String connectionId) {
    myState.myConnectionId = connectionId;
  }

  @NotNull
  public Charset getCharset() {
    // An unset name, or one that forName resolves to null, both give Charset.defaultCharset(), so
    // the result is never null.
    Charset charset = myState.myEncoding != null ? CharsetToolkit.forName(myState.myEncoding) : null;
    return charset != null ? charset : Charset.defaultCharset();
  }
}
