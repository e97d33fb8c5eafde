// Stand-in for the host's clipboard: the current contents, and listeners told of each change.
package com.intellij.openapi.ide;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.awt.datatransfer.Transferable;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Contents live only in a field here, not on the system clipboard as in the IDE.
 */
public class CopyPasteManager {
  private static final CopyPasteManager ourInstance = new CopyPasteManager();
  private final List<ContentChangedListener> myListeners = new CopyOnWriteArrayList<>();
  private Transferable myContents;

  public interface ContentChangedListener extends EventListener {
    void contentChanged(Transferable oldTransferable, Transferable newTransferable);
  }

  public static CopyPasteManager getInstance() {
    return ourInstance;
  }

  public void addContentChangedListener(ContentChangedListener listener, Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, () -> myListeners.remove(listener));
  }

  public Transferable getContents() {
    return myContents;
  }

  public void setContents(Transferable contents) {
    Transferable old = myContents;
    myContents = contents;
    for (ContentChangedListener listener : myListeners) listener.contentChanged(old, contents);
  }
}
