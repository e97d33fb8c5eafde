// Stand-in for the host's root model of a module: the content entries, module library roots and library dependencies added to it.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class ModuleRootManager {
  private static final Key<ModuleRootManager> KEY = Key.create("ModuleRootManager");
  private final List<ContentEntry> myContentEntries = new ArrayList<>();

  public static ModuleRootManager getInstance(Module module) {
    synchronized (module) {
      ModuleRootManager manager = module.getUserData(KEY);
      if (manager == null) module.putUserData(KEY, manager = new ModuleRootManager());
      return manager;
    }
  }

  public ContentEntry[] getContentEntries() {
    return myContentEntries.toArray(new ContentEntry[0]);
  }

  public VirtualFile[] getContentRoots() {
    List<VirtualFile> roots = new ArrayList<>();
    for (ContentEntry entry : myContentEntries) {
      if (entry.getFile() != null) roots.add(entry.getFile());
    }
    return roots.toArray(VirtualFile.EMPTY_ARRAY);
  }

  public ContentEntry addContentEntry(VirtualFile root) {
    ContentEntry entry = new ContentEntry(root);
    myContentEntries.add(entry);
    return entry;
  }

  public ModuleFileIndex getFileIndex() {
    return new ModuleFileIndex();
  }

  /** Module dependencies are not modelled. */
  public Module[] getDependencies() {
    return new Module[0];
  }

  private final List<String> myModuleLibraryUrls = new java.util.concurrent.CopyOnWriteArrayList<>();

  /** The class roots (urls) of the module's own libraries, in the order they were added. */
  public List<String> getModuleLibraryUrls() {
    return myModuleLibraryUrls;
  }

  private final List<OrderEntry> myOrderEntries = new java.util.concurrent.CopyOnWriteArrayList<>();

  /** The dependencies added through the module's modifiable root model (library dependencies), in order. */
  public OrderEntry[] getOrderEntries() {
    return myOrderEntries.toArray(new OrderEntry[0]);
  }

  void addOrderEntry(OrderEntry entry) {
    myOrderEntries.add(entry);
  }
}
