// Stand-in for the host's remote file manager: the content providers added, until their parent is disposed.
package com.intellij.openapi.vfs.impl.http;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.Url;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteFileManager {
  private static final RemoteFileManager INSTANCE = new RemoteFileManager();
  private final List<RemoteContentProvider> myProviders = new CopyOnWriteArrayList<>();

  public static RemoteFileManager getInstance() {
    return INSTANCE;
  }

  public void addRemoteContentProvider(final RemoteContentProvider provider, Disposable parentDisposable) {
    myProviders.add(provider);
    Disposer.register(parentDisposable, () -> myProviders.remove(provider));
  }

  /** The first provider that serves the URL, else null. */
  public RemoteContentProvider findContentProvider(Url url) {
    for (RemoteContentProvider provider : myProviders) {
      if (provider.canProvideContent(url)) return provider;
    }
    return null;
  }
}
