/*
 * Keeps a per-project registry of gruntfiles in insertion order, each mapped to a task structure
 * that may be cached. Registered listeners are told when a file is added, added again (selected)
 * or removed. Virtual file system deletion events remove entries automatically, and project
 * disposal clears both the map and the listener list. getState saves the registry to the workspace
 * file, flattening each valid file into its path, alias task names and multi-task target names.
 * loadState restores it, rebuilding structures only for paths that still resolve to regular files,
 * and a flag stays true until a gruntfile is added or restored.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.google.common.collect.ImmutableList;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntAliasTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntCoreTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTargetTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntfileStructure;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Tag;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(
  name = "JsGruntFileManager",
  storages = {@Storage(file = "$WORKSPACE_FILE$")}
)
public class GruntfileManager implements PersistentStateComponent<GruntfileManager.ManagerState> {

  // Keys keep insertion order, so getGruntfiles and the saved state list files in the order they
  // were added. A null value means the file is registered but has no cached structure.
  private final LinkedHashMap<VirtualFile, GruntfileStructure> myGruntfiles;
  // Copy-on-write list, so the fire methods iterate over a snapshot and a listener may add or
  // remove listeners during a callback without breaking the loop.
  private final List<GruntfileListener> myListeners;
  // Cleared by addGruntfile and recomputed by loadState; getState writes it unchanged.
  private boolean myInitial;

  @NotNull
  public static GruntfileManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, GruntfileManager.class);
  }

  public GruntfileManager(@NotNull final Project project) {
    myGruntfiles = ContainerUtil.newLinkedHashMap();
    myListeners = ContainerUtil.createLockFreeCopyOnWriteList();
    myInitial = true;
    // On project disposal the map and listener list are emptied, so no files or listeners stay
    // referenced after the project closes.
    Disposer.register(project, new Disposable() {
      @Override
      public void dispose() {
        myListeners.clear();
        myGruntfiles.clear();
      }
    });
    VirtualFileManager fileManager = VirtualFileManager.getInstance();
    // The project is the parent disposable, so this listener is detached when the project closes.
    // Deleting a file that is not in the map is ignored.
    fileManager.addVirtualFileListener(new VirtualFileAdapter() {
      @Override
      public void beforeFileDeletion(@NotNull VirtualFileEvent event) {
        VirtualFile file = event.getFile();
        if (myGruntfiles.containsKey(file)) {
          removeGruntfile(file);
        }
      }
    }, project);
  }

  public boolean isInitial() {
    return myInitial;
  }

  // A file that is already registered leaves the map unchanged and fires a selected event instead
  // of an added one; either way the initial flag is cleared. New files start with a null
  // structure.
  public void addGruntfile(@NotNull VirtualFile gruntfile) {
    myInitial = false;
    if (myGruntfiles.containsKey(gruntfile)) {
      fireGruntfileSelected(gruntfile);
    } else {
      myGruntfiles.put(gruntfile, null);
      fireGruntfileAdded(gruntfile);
    }
  }

  // Only updates registered files, so a structure for an unknown file is dropped rather than
  // silently registering the file without an added event.
  public void setCachedStructure(@NotNull VirtualFile gruntfile, @Nullable GruntfileStructure gruntfileStructure) {
    if (myGruntfiles.containsKey(gruntfile)) {
      myGruntfiles.put(gruntfile, gruntfileStructure);
    }
  }

  @Nullable
  public GruntfileStructure getCachedStructure(@NotNull VirtualFile gruntfile) {
    // Returns null both for unknown files and for registered files without a cached structure; use
    // containsGruntfile to tell these apart.
    return myGruntfiles.get(gruntfile);
  }

  public void removeGruntfile(@NotNull VirtualFile gruntfile) {
    if (myGruntfiles.containsKey(gruntfile)) {
      myGruntfiles.remove(gruntfile);
      fireGruntfileRemoved(gruntfile);
    }
  }

  public boolean containsGruntfile(@NotNull VirtualFile gruntfile) {
    return myGruntfiles.containsKey(gruntfile);
  }

  @NotNull
  public List<VirtualFile> getGruntfiles() {
    // Immutable snapshot in insertion order; later changes to the manager do not show up in it.
    return ImmutableList.copyOf(myGruntfiles.keySet());
  }

  // The listener is removed automatically when parentDisposable is disposed, and removeListener
  // can remove it earlier.
  public void addListener(@NotNull final GruntfileListener listener, @NotNull Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, new Disposable() {
      @Override
      public void dispose() {
        myListeners.remove(listener);
      }
    });
  }

  public void removeListener(@NotNull GruntfileListener listener) {
    myListeners.remove(listener);
  }

  private void fireGruntfileAdded(@NotNull VirtualFile gruntfile) {
    for (GruntfileListener listener : myListeners) {
      listener.onGruntFileAdded(gruntfile);
    }
  }

  private void fireGruntfileSelected(@NotNull VirtualFile gruntfile) {
    for (GruntfileListener listener : myListeners) {
      listener.onGruntFileSelected(gruntfile);
    }
  }

  private void fireGruntfileRemoved(@NotNull VirtualFile gruntfile) {
    for (GruntfileListener listener : myListeners) {
      listener.onGruntFileRemoved(gruntfile);
    }
  }

  @Override
  @Nullable
  public ManagerState getState() {
    List<GruntfileState> gruntfileStates = ContainerUtil.newArrayList();
    for (Map.Entry<VirtualFile, GruntfileStructure> entry : myGruntfiles.entrySet()) {
      VirtualFile file = entry.getKey();
      GruntfileStructure structure = entry.getValue();
      // include only valid files, no directories
      if (file.isValid() && !file.isDirectory()) {
        GruntfileState gruntfileState = toGruntfileState(file, structure);
        gruntfileStates.add(gruntfileState);
      }
    }
    ManagerState state = new ManagerState();
    state.setGruntfileStates(gruntfileStates);
    state.setInitial(myInitial);
    return state;
  }

  @NotNull
  private static GruntfileState toGruntfileState(@NotNull VirtualFile gruntfile, @Nullable GruntfileStructure structure) {
    GruntfileState state = new GruntfileState();
    state.setPath(gruntfile.getPath());
    if (structure != null) {
      List<String> aliasTasks = ContainerUtil.map(structure.getAliasTasks(), new Function<GruntAliasTask, String>() {
        @Override
        public String fun(GruntAliasTask task) {
          return task.getName();
        }
      });
      state.setAliasTasks(aliasTasks);
      List<GruntMultiTaskState> multiTasks = ContainerUtil.map(structure.getCoreTasks(), new Function<GruntCoreTask, GruntMultiTaskState>() {
        @Override
        public GruntMultiTaskState fun(GruntCoreTask task) {
          GruntMultiTaskState multiTaskState = new GruntMultiTaskState();
          multiTaskState.setName(task.getName());
          List<String> targets = ContainerUtil.map(task.getTargetTasks(), new Function<GruntTargetTask, String>() {
            @Override
            public String fun(GruntTargetTask task) {
              return task.getTargetName();
            }
          });
          multiTaskState.setTargets(targets);
          return multiTaskState;
        }
      });
      state.setMultiTasks(multiTasks);
    }
    return state;
  }

  @Override
  public void loadState(ManagerState state) {
    // Replaces the whole map without notifying listeners of the files dropped or restored here.
    myGruntfiles.clear();
    for (GruntfileState gruntfileState : state.getGruntfileStates()) {
      GruntfileStructure structure = toStructure(gruntfileState);
      // skip invalid grunt files
      if (structure != null) {
        VirtualFile file = structure.getGruntfile();
        // keep the file but drop a structure with no tasks
        if (structure.getAliasTasks().isEmpty() && structure.getCoreTasks().isEmpty()) {
          structure = null;
        }
        myGruntfiles.put(file, structure);
      }
    }
    // stays initial only if no gruntfiles were stored
    myInitial = state.getGruntfileStates().isEmpty() && state.isInitial();
  }

  @Nullable
  private static GruntfileStructure toStructure(@NotNull GruntfileState state) {
    // Paths are resolved only through the local file system. A path that no longer exists, or that
    // now names a directory, makes this return null, so loadState drops the entry.
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(state.getPath());
    // check grunt file for validity
    if (file != null && file.isValid() && !file.isDirectory()) {
      GruntfileStructure structure = new GruntfileStructure(file);
      for (String aliasTask : state.getAliasTasks()) {
        structure.addAliasTask(new GruntAliasTask(structure, aliasTask));
      }
      for (GruntMultiTaskState multiTaskState : state.getMultiTasks()) {
        // The target name list is passed whole to the core task constructor, whereas alias tasks
        // are added one per name.
        GruntCoreTask coreTask = new GruntCoreTask(structure, multiTaskState.getName(), multiTaskState.getTargets());
        structure.addCoreTask(coreTask);
      }
      return structure;
    }
    return null;
  }

  @NotNull
  private static <E> List<E> notNullList(@Nullable List<E> list) {
    if (list != null) {
      return list;
    }
    return ContainerUtil.newArrayList();
  }

  // Serialized form of one gruntfile. The getter annotations name the XML tags, and
  // surroundWithTag = false writes list elements directly inside the named tag with no extra
  // wrapper.
  public static class GruntfileState {

    private String myPath;
    private List<String> myAliasTasks;
    private List<GruntMultiTaskState> myMultiTasks;

    public GruntfileState() {
      myAliasTasks = ContainerUtil.newArrayList();
      myMultiTasks = ContainerUtil.newArrayList();
    }

    @Tag("gruntfile-path")
    public String getPath() {
      return myPath;
    }

    public void setPath(String path) {
      myPath = path;
    }

    @Tag("alias-tasks")
    @AbstractCollection(surroundWithTag = false, elementTag = "alias-task")
    public List<String> getAliasTasks() {
      return myAliasTasks;
    }

    public void setAliasTasks(List<String> aliasTasks) {
      myAliasTasks = notNullList(aliasTasks);
    }

    @Tag("multi-tasks")
    @AbstractCollection(surroundWithTag = false, elementTag = "multi-task")
    public List<GruntMultiTaskState> getMultiTasks() {
      return myMultiTasks;
    }

    public void setMultiTasks(List<GruntMultiTaskState> multiTasks) {
      myMultiTasks = notNullList(multiTasks);
    }
  }

  // Serialized form of one core task: its name and the names of its targets.
  public static class GruntMultiTaskState {

    private String myName;
    private List<String> myTargets;

    public GruntMultiTaskState() {
      myTargets = ContainerUtil.newArrayList();
    }

    @Tag("name")
    public String getName() {
      return myName;
    }

    public void setName(String name) {
      myName = name;
    }

    @Tag("targets")
    @AbstractCollection(surroundWithTag = false, elementTag = "target")
    public List<String> getTargets() {
      return myTargets;
    }

    public void setTargets(List<String> targets) {
      myTargets = notNullList(targets);
    }
  }

  // Root of the saved state. The defaults (no gruntfiles, initial true) match a manager that has
  // never had a gruntfile added.
  public static class ManagerState {

    private List<GruntfileState> myGruntfileStates;
    private boolean myInitial;

    public ManagerState() {
      myGruntfileStates = ContainerUtil.newArrayList();
      myInitial = true;
    }

    @Tag("gruntfiles")
    @AbstractCollection(surroundWithTag = false, elementTag = "gruntfile")
    public List<GruntfileState> getGruntfileStates() {
      return myGruntfileStates;
    }

    public void setGruntfileStates(List<GruntfileState> gruntfileStates) {
      myGruntfileStates = notNullList(gruntfileStates);
    }

    @Tag("initial")
    public boolean isInitial() {
      return myInitial;
    }

    public void setInitial(boolean initial) {
      myInitial = initial;
    }
  }
}
