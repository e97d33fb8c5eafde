/*
 * Keeps a per-project registry of gulpfiles and their fetched task structures, saved in the
 * workspace file. A gulpfile enters through addGulpfile with no structure yet.
 * fetchStructureByFile fills the structure in: it lists tasks on a pooled thread and writes the
 * result back on the UI thread. A gulpfile leaves through removeGulpfile, or when the virtual file
 * system is about to delete it, and registered listeners hear of each add, reselect and remove.
 * getState and loadState convert the map to and from the nested ManagerState, GulpfileState and
 * GulpTaskState beans.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StoragePathMacros;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.CatchingConsumer;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Tag;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stored in the workspace file with roaming disabled, so the list is local to this machine and is
 * not synced with other settings.
 */
@State(
        name = "JsGulpfileManager",
        roamingType = RoamingType.DISABLED,
        storages = {
                @Storage(file = StoragePathMacros.WORKSPACE_FILE)
        }
)
public class GulpfileManager implements PersistentStateComponent<GulpfileManager.ManagerState> {

    private final Project myProject;

    // Insertion order is kept, so getGulpfiles and the saved state list gulpfiles in the order
    // they were added. A null value means the structure has not been fetched yet or the last fetch
    // failed.
    private final LinkedHashMap<VirtualFile, GulpfileStructure> myGulpfiles = ContainerUtil.newLinkedHashMap();

    // A copy-on-write list lets the fire loops iterate safely even if a listener adds or removes
    // listeners during a callback.
    @NotNull
    private final List<GulpfileListener> myListeners = ContainerUtil.createLockFreeCopyOnWriteList();

    // Stays true until addGulpfile runs, or until loadState reads a saved state that has gulpfiles
    // or was not initial.
    private boolean myInitial = true;

    @NotNull
    public static GulpfileManager getInstance(@NotNull Project project) {
        return ServiceManager.getService(project, GulpfileManager.class);
    }

    @SuppressWarnings("UnusedDeclaration")
    public GulpfileManager(@NotNull Project project) {
        myProject = project;

        // Drops listeners and cached structures when the project is disposed, so neither outlives
        // it.
        Disposer.register(project, new Disposable() {
            @Override
            public void dispose() {
                myListeners.clear();
                myGulpfiles.clear();
            }
        });

        VirtualFileManager vfsManager = VirtualFileManager.getInstance();
        // The project is the parent disposable, so this file listener is unregistered together
        // with the project.
        vfsManager.addVirtualFileListener(new VirtualFileAdapter() {

            @Override
            public void beforeFileDeletion(@NotNull VirtualFileEvent event) {
                VirtualFile gulpfile = event.getFile();
                // Only registered gulpfiles are removed, so deleting any other file sends no
                // notification.
                if (myGulpfiles.containsKey(gulpfile)) {
                    removeGulpfile(gulpfile);
                }
            }
        }, project);
    }

    public boolean isInitial() {
        return myInitial;
    }

    public void fetchStructureByFile(@NotNull final VirtualFile gulpfile,
                                     @NotNull final CatchingConsumer<GulpfileStructure, GulpTaskFetchException> consumer) {
        // Flushes unsaved editor changes to disk so the task listing reads what the user currently
        // sees.
        FileDocumentManager.getInstance().saveAllDocuments();

        // Listing tasks can take a while, so it runs off the UI thread, and the consumer is always
        // called back on the UI thread.
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GulpfileStructure gulpfileStructure = GulpTaskListFetchUtil.listTasks(myProject, gulpfile);
                    // The project may have closed while tasks were listed; in that case the map
                    // and the consumer are left untouched.
                    if (!myProject.isDisposed()) {
                        UIUtil.invokeLaterIfNeeded(new Runnable() {
                            @Override
                            public void run() {
                                // The map is only written on the UI thread here, so these writes
                                // stay on the same thread as the other callers.
                                myGulpfiles.put(gulpfile, gulpfileStructure);
                                consumer.consume(gulpfileStructure);
                            }
                        });
                    }
                }
                catch (final GulpTaskFetchException e) {
                    if (!myProject.isDisposed()) {
                        UIUtil.invokeLaterIfNeeded(new Runnable() {
                            @Override
                            public void run() {
                                // Records the file with a null structure, so a later
                                // getCachedStructure returns null. A file that was not yet
                                // registered gets added without fireGulpfileAdded.
                                myGulpfiles.put(gulpfile, null);
                                consumer.consume(e);
                            }
                        });
                    }
                }
            }
        });
    }

    public void addGulpfile(@NotNull VirtualFile gulpfile) {
        myInitial = false;
        // Adding the same gulpfile twice keeps its cached structure and fires a selection event
        // instead of a second add event.
        if (myGulpfiles.containsKey(gulpfile)) {
            fireGulpfileSelected(gulpfile);
        }
        else {
            myGulpfiles.put(gulpfile, null);
            fireGulpfileAdded(gulpfile);
        }
    }

    // Returns null both for an unregistered file and for one with no structure, so call
    // containsGulpfile to tell the two cases apart.
    @Nullable
    public GulpfileStructure getCachedStructure(@NotNull VirtualFile gulpfile) {
        return myGulpfiles.get(gulpfile);
    }

    public void removeGulpfile(@NotNull VirtualFile gulpfile) {
        if (myGulpfiles.containsKey(gulpfile)) {
            myGulpfiles.remove(gulpfile);
            fireGulpfileRemoved(gulpfile);
        }
    }

    public boolean containsGulpfile(@NotNull VirtualFile gulpfile) {
        return myGulpfiles.containsKey(gulpfile);
    }

    @NotNull
    public Collection<VirtualFile> getGulpfiles() {
        // Returns the map's live key view, so it reflects later changes. Removing through it
        // bypasses the listener notifications.
        return myGulpfiles.keySet();
    }

    public boolean hasGulpfiles() {
        return !myGulpfiles.isEmpty();
    }

    // If parentDisposable is given, the listener is removed automatically when that disposable is
    // disposed. Otherwise the caller must call removeListener.
    public void addListener(@NotNull final GulpfileListener listener, @Nullable Disposable parentDisposable) {
        myListeners.add(listener);
        if (parentDisposable != null) {
            Disposer.register(parentDisposable, new Disposable() {
                @Override
                public void dispose() {
                    myListeners.remove(listener);
                }
            });
        }
    }

    public void removeListener(@NotNull GulpfileListener listener) {
        myListeners.remove(listener);
    }

    private void fireGulpfileAdded(@NotNull VirtualFile gulpfile) {
        for (GulpfileListener listener : myListeners) {
            listener.onGulpfileAdded(gulpfile);
        }
    }

    private void fireGulpfileSelected(@NotNull VirtualFile gulpfile) {
        for (GulpfileListener listener : myListeners) {
            listener.onGulpfileSelected(gulpfile);
        }
    }

    private void fireGulpfileRemoved(@NotNull VirtualFile gulpfile) {
        for (GulpfileListener listener : myListeners) {
            listener.onGulpfileRemoved(gulpfile);
        }
    }

    @Nullable
    @Override
    public ManagerState getState() {
        // Builds the bean tree in map order. Cached structures are written out as task names and
        // dependencies.
        List<GulpfileState> states = ContainerUtil.newArrayList();
        for (Map.Entry<VirtualFile, GulpfileStructure> entry : myGulpfiles.entrySet()) {
            final VirtualFile gulpfile = entry.getKey();

            // skip invalid gulpfiles and directories
            if (gulpfile.isValid() && !gulpfile.isDirectory()) {
                GulpfileState gulpfileState = toGulpfileState(gulpfile, entry.getValue());
                states.add(gulpfileState);
            }
        }

        ManagerState managerState = new ManagerState();
        managerState.setGulpfileStates(states);
        managerState.setInitial(myInitial);

        return managerState;
    }

    @NotNull
    private static GulpfileState toGulpfileState(@NotNull VirtualFile gulpfile, @Nullable GulpfileStructure structure) {
        GulpfileState gulpfileState = new GulpfileState();
        gulpfileState.setPath(gulpfile.getPath());

        if (structure != null) {
            List<GulpTaskState> tasks = ContainerUtil.map(structure.getTasks(), new Function<GulpTask, GulpTaskState>() {

                @Override
                public GulpTaskState fun(GulpTask gulpTask) {
                    GulpTaskState gulpTaskState = new GulpTaskState();
                    gulpTaskState.setName(gulpTask.getName());
                    gulpTaskState.setDependencies(gulpTask.getDependencies());

                    return gulpTaskState;
                }
            });
            gulpfileState.setTasks(tasks);
        }
        return gulpfileState;
    }

    @Override
    public void loadState(ManagerState state) {
        // Replaces rather than merges, so gulpfiles registered before the load are discarded and
        // listeners are not notified.
        myGulpfiles.clear();
        for (GulpfileState gulpfileState : state.getGulpfileStates()) {
            // Saved paths are resolved against the local file system. Files that are gone or have
            // become directories are silently dropped.
            VirtualFile gulpfile = LocalFileSystem.getInstance().findFileByPath(gulpfileState.getPath());

            // skip missing or invalid gulpfiles and directories
            if (gulpfile != null && gulpfile.isValid() && !gulpfile.isDirectory()) {

                // Each task is created pointing back at this structure, so the structure must
                // exist before the task list is mapped.
                final GulpfileStructure structure = new GulpfileStructure(gulpfile);

                List<GulpTask> tasks = ContainerUtil.map(gulpfileState.getTasks(), new Function<GulpTaskState, GulpTask>() {

                    @Override
                    public GulpTask fun(GulpTaskState state) {
                        return new GulpTask(structure, state.getName(), state.getDependencies());
                    }
                });

                structure.setTasks(tasks);

                myGulpfiles.put(structure.getGulpfile(), structure);
            }
        }
        // stays initial only if no gulpfiles were stored and the stored state was initial
        myInitial = state.getGulpfileStates().isEmpty() && state.isInitial();
    }

    // The serializer or callers may pass a null list. Swapping in an empty list keeps every bean
    // getter non-null, so setTasks(null) followed by getTasks() gives an empty list.
    @NotNull
    private static <E> List<E> notNullList(@Nullable List<E> list) {
        return list != null ? list : ContainerUtil.<E>newArrayList();
    }

    // Root bean serialized into the workspace file: a gulpfiles tag with one gulpfile element per
    // entry, plus an initial flag.
    public static class ManagerState {

        private List<GulpfileState> myGulpfileStates = ContainerUtil.newArrayList();
        private boolean myInitial = true;

        @Tag("gulpfiles")
        @AbstractCollection(surroundWithTag = false, elementTag = "gulpfile")
        public List<GulpfileState> getGulpfileStates() {
            return myGulpfileStates;
        }

        public void setGulpfileStates(List<GulpfileState> gulpfileStates) {
            myGulpfileStates = notNullList(gulpfileStates);
        }

        @Tag("initial")
        public boolean isInitial() {
            return myInitial;
        }

        public void setInitial(boolean initial) {
            myInitial = initial;
        }
    }

    // One saved gulpfile: its path and the tasks last fetched for it, with each task written as a
    // task element.
    public static class GulpfileState {
        private String myPath;
        private List<GulpTaskState> myTasks = ContainerUtil.newArrayList();

        @Tag("gulpfile-path")
        public String getPath() {
            return myPath;
        }

        public void setPath(String path) {
            myPath = path;
        }

        @Tag("tasks")
        @AbstractCollection(surroundWithTag = false, elementTag = "task")
        public List<GulpTaskState> getTasks() {
            return myTasks;
        }

        public void setTasks(List<GulpTaskState> tasks) {
            myTasks = notNullList(tasks);
        }
    }

    // One saved task: its name and the names of the tasks it depends on, each written as a
    // dependency element.
    public static class GulpTaskState {
        private String myName;
        private List<String> myDependencies = ContainerUtil.newArrayList();

        @Tag("task-name")
        public String getName() {
            return myName;
        }

        public void setName(String name) {
            myName = name;
        }

        @Tag("dependencies")
        @AbstractCollection(surroundWithTag = false, elementTag = "dependency")
        public List<String> getDependencies() {
            return myDependencies;
        }

        public void setDependencies(List<String> dependencies) {
            myDependencies = notNullList(dependencies);
        }
    }
}
