// Stand-in for the host's cached value: the provider's value, computed again when one of its dependencies (a virtual file, a modification tracker) has changed.
package com.intellij.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;

import java.util.Arrays;

public class CachedValueImpl<T> implements CachedValue<T> {
  private final CachedValueProvider<T> myProvider;
  private CachedValueProvider.Result<T> myResult;
  private long[] myStamps;

  public CachedValueImpl(CachedValueProvider<T> provider) {
    myProvider = provider;
  }

  @Override
  public synchronized T getValue() {
    if (myResult == null || !Arrays.equals(myStamps, stamps(myResult.getDependencyItems()))) {
      myResult = myProvider.compute();
      myStamps = stamps(myResult.getDependencyItems());
    }
    return myResult.getValue();
  }

  private static long[] stamps(Object[] dependencies) {
    long[] stamps = new long[dependencies == null ? 0 : dependencies.length];
    for (int i = 0; i < stamps.length; i++) {
      Object dependency = dependencies[i];
      stamps[i] = dependency instanceof VirtualFile ? ((VirtualFile)dependency).getModificationCount()
                  : dependency instanceof ModificationTracker ? ((ModificationTracker)dependency).getModificationCount() : 0;
    }
    return stamps;
  }

  @Override
  public CachedValueProvider<T> getValueProvider() {
    return myProvider;
  }

  public boolean isFromMyProject(Project project) {
    return true;
  }
}
