/*
 * Per-project component that stores the active framework provider, the files and directories
 * mapped to element types, and the directories used as bundle roots, and persists them as XML
 * through State and TypedPath. Setting or loading a provider rebuilds an id-to-type table by
 * walking the provider's type tree, and loadState then resolves saved paths back to files,
 * dropping any whose file or type id is not found. On project open it checks the configuration
 * and, if nothing usable is configured, may guess a framework and show a notification linking to
 * the settings page.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.LinkedMultiMap;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.jetbrains.php.framework.structure.configurable.FrameworkStructureConfigurable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stored in the workspace file, or in frameworkRootSettings.xml under the project config directory
 * for directory-based projects.
 */
@com.intellij.openapi.components.State(name = "FrameworkRootSettings", storages = {@Storage(file = "$WORKSPACE_FILE$"),
  @Storage(file = "$PROJECT_CONFIG_DIR$/frameworkRootSettings.xml", scheme = StorageScheme.DIRECTORY_BASED)})
public class FrameworkStructureProjectSettings extends AbstractProjectComponent implements PersistentStateComponent<FrameworkStructureProjectSettings.State> {
  private static final Logger LOG = Logger.getInstance(FrameworkStructureProjectSettings.class);
  // Enabled by default; when false, hasValidPredefinedFramework reports false without searching.
  private boolean myEnabled = true;
  private FrameworkStructureProvider myProvider;

  // Holds every type reachable from the provider's root types, keyed by type id; initTypes fills
  // it, and loadState uses it to resolve saved type ids.
  private final Map<String, ElementType> myTypes = new HashMap<String, ElementType>();
  // Reverse view of myFilesToTypes, kept in step by loadState and setMapping; a linked multimap
  // keeps each type's files in insertion order.
  private final MultiMap<ElementType, VirtualFile> myTypesToFiles = new LinkedMultiMap<ElementType, VirtualFile>();
  private final Map<VirtualFile, ElementType> myFilesToTypes = new HashMap<VirtualFile, ElementType>();
  private final List<VirtualFile> myBundleRoots = new ArrayList<VirtualFile>();


  protected FrameworkStructureProjectSettings(Project project) {
    super(project);
  }

  public static FrameworkStructureProjectSettings getInstance(Project project) {
    return ServiceManager.getService(project, FrameworkStructureProjectSettings.class);
  }


  // Notifications and the framework search happen only on this path, while the public
  // hasValidPredefinedFramework does neither.
  public void projectOpened() {
    hasValidPredefinedFramework(true, true);
  }


  public void setProvider(FrameworkStructureProvider provider) {
    myProvider = provider;
    // Rebuilds the type table at once so the new provider's type ids resolve, and leaves the file
    // mapping as it is.
    initTypes();
  }

  private void initTypes() {
    myTypes.clear();
    if (myProvider == null) {
      return;
    }
    List<ElementType> types = new ArrayList<ElementType>();
    types.addAll(myProvider.getTypes());

    // The index loop is required because children are appended to the list being walked, which a
    // for-each loop would reject with ConcurrentModificationException. It visits the tree breadth
    // first: two roots with one child each are visited root, root, child, child, and a later type
    // with a repeated id replaces the earlier one.
    for (int i = 0; i < types.size(); i++) {
      ElementType elementType = types.get(i);
      myTypes.put(elementType.getTypeId(), elementType);

      types.addAll(elementType.getChildTypes());
    }
  }

  @Nullable
  public FrameworkStructureProvider getProvider() {
    return myProvider;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }

  public boolean hasValidPredefinedFramework() {
    return hasValidPredefinedFramework(false, false);
  }

  private boolean hasValidPredefinedFramework(boolean showNotifications, boolean searchForFrameworkIfNothingConfigured) {
    if (!myEnabled) return false;
    // Valid means a provider plus at least one mapped file; an empty mapping counts as not
    // configured even when a provider is set.
    if (myProvider == null || myFilesToTypes.isEmpty()) {
      if (searchForFrameworkIfNothingConfigured) {
        searchForFramework(showNotifications);
      }
      return false;
    }
    return true;
  }

  private void notifyFrameworkFileNotExist(final FrameworkStructureProvider provider, String path, boolean showNotifications) {
    if (!showNotifications) return;
    String message = "<html>Configured root of framework project " + provider.getPresentableFrameworkName() + " '" + path + "' was not found. " +
                     "<a href=\"config\">Configure</a> framework project root.</html>";
    // The listener passes no provider and an empty mapping, so the settings open without anything
    // preselected.
    FrameworkStructureUtils.showNotification(myProject, message, NotificationType.WARNING,
                                             getOpenSettingsListener(null, Collections.<VirtualFile, ElementType>emptyMap(), myProject));
  }

  private static NotificationListener getOpenSettingsListener(@Nullable final FrameworkStructureProvider frameworkToSet,
                                                              @NotNull final Map<VirtualFile, ElementType> types,
                                                              final Project project) {
    if (types == null) {
      throw new IllegalArgumentException("Argument for @NotNull parameter '" + "types" + "' of " + "com/jetbrains/php/framework/structure/FrameworkStructureProjectSettings" + "." + "getOpenSettingsListener" + " must not be null");
    }
    // Clicking any link in the notification opens the framework settings with the given provider
    // and mapping preselected, then expires the notification.
    return new NotificationListener() {
      public void hyperlinkUpdate(@NotNull Notification notification,
                                  @NotNull HyperlinkEvent event) {
        if (notification == null) {
          throw new IllegalArgumentException("Argument for @NotNull parameter '" + "notification" + "' of " + "com/jetbrains/php/framework/structure/FrameworkStructureProjectSettings$1" + "." + "hyperlinkUpdate" + " must not be null");
        }
        if (event == null) {
          throw new IllegalArgumentException("Argument for @NotNull parameter '" + "event" + "' of " + "com/jetbrains/php/framework/structure/FrameworkStructureProjectSettings$1" + "." + "hyperlinkUpdate" + " must not be null");
        }
        FrameworkStructureConfigurable.show(project, frameworkToSet, types);
        notification.expire();
      }
    };
  }

  private void notifyWrongFramework(final FrameworkStructureProvider provider, String path, boolean showNotifications) {
    if (!showNotifications) return;
    String message = "<html>Configured path '" + path + "' is not a root of " + provider.getPresentableFrameworkName() +
                     " framework project. <a href=\"config\">Configure</a> framework project root.</html>";
    FrameworkStructureUtils.showNotification(myProject, message, NotificationType.WARNING,
                                             getOpenSettingsListener(null, Collections.<VirtualFile, ElementType>emptyMap(), myProject));
  }

  private void searchForFramework(boolean showNotifications) {
    // Guessing runs only when notifications are wanted, and nothing is shown when no provider is
    // guessed.
    if (showNotifications) {
      Pair<FrameworkStructureProvider, Map<VirtualFile, ElementType>> providerAndRoot = FrameworkStructureUtils.guessSuitableProvider(myProject);
      if (providerAndRoot != null) {
        String message = "Looks like framework " +
                         providerAndRoot.getFirst().getPresentableFrameworkName() +
                         " is used in project. Configure framework usage settings: Project Settings | <a href=\"config\">Framework Integration</a>";
        FrameworkStructureUtils.showNotification(myProject, message, NotificationType.WARNING, getOpenSettingsListener(providerAndRoot.getFirst(), providerAndRoot.getSecond(), myProject));
      }
    }
  }


  public State getState() {
    // The state never carries a path, so a saved configuration is always written as typed paths
    // and bundle roots.
    return new State(myEnabled, myProvider, myFilesToTypes, myBundleRoots);
  }

  public void loadState(State state) {
    myEnabled = state.getEnabled();

    String frameworkId = state.getFrameworkId();
    // A null provider here leads to the else branch, which clears the type table and leaves the
    // mapping and bundle roots empty.
    myProvider = frameworkId == null ? null : FrameworkStructureUtils.getProvider(frameworkId);
    myFilesToTypes.clear();
    myTypesToFiles.clear();
    myBundleRoots.clear();
    if (myProvider != null) {
      initTypes();
      // A stored path takes precedence: it is treated as a URL, the provider rescans it for root
      // elements without recursion, and stored typed paths and bundle roots are ignored.
      if (!StringUtil.isEmpty(state.getPath())) {
        VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(state.getPath());
        if (file != null) {
          Map<VirtualFile, ElementType> elements = myProvider.getFrameworkRootElements(file, false);
          for (Map.Entry<VirtualFile, ElementType> fileAndType : elements.entrySet()) {
            myFilesToTypes.put(fileAndType.getKey(), fileAndType.getValue());
            myTypesToFiles.putValue(fileAndType.getValue(), fileAndType.getKey());
          }
        }
      }
      else {
        // Typed paths are local file paths; entries whose file is missing or whose type id is not
        // in myTypes are skipped silently.
        for (TypedPath fileAndType : state.myTypedPaths) {
          VirtualFile file = LocalFileSystem.getInstance().findFileByPath(fileAndType.path);
          if (file != null) {
            ElementType type = myTypes.get(fileAndType.typeId);
            if (type != null) {
              myFilesToTypes.put(file, type);
              myTypesToFiles.putValue(type, file);
            }
          }
        }
        for (String rootPath : state.getBundleRoots()) {
          VirtualFile file = LocalFileSystem.getInstance().findFileByPath(rootPath);
          // Only existing directories are kept as bundle roots.
          if (file != null && file.isDirectory()) {
            myBundleRoots.add(file);
          }
        }

      }
    }
    else {
      myTypes.clear();
    }
  }

  public Project getProject() {
    return myProject;
  }

  public Map<VirtualFile, ElementType> getMapping() {
    // Returns the live map rather than a copy.
    return myFilesToTypes;
  }

  public void setMapping(Map<VirtualFile, ElementType> mapping) {
    // Replaces both maps from the given mapping, copying it entry by entry.
    myFilesToTypes.clear();
    myTypesToFiles.clear();
    for (Map.Entry<VirtualFile, ElementType> entry : mapping.entrySet()) {
      myFilesToTypes.put(entry.getKey(), entry.getValue());
      myTypesToFiles.putValue(entry.getValue(), entry.getKey());
    }
  }

  public List<VirtualFile> getBundleRoots() {
    // Returns the live list, and setBundleRoots replaces its contents in place.
    return myBundleRoots;
  }

  public void setBundleRoots(List<VirtualFile> roots) {
    myBundleRoots.clear();
    myBundleRoots.addAll(roots);
  }

  // Serialized form of the settings: enabled flag, framework id, an optional root path, typed
  // paths and bundle root paths, read and written through the annotated getters and setters.
  @Tag("state")
  public static class State {
    private boolean myEnabled = true;
    private String myFrameworkId;
    private String myPath;
    @AbstractCollection()
    private List<TypedPath> myTypedPaths = new ArrayList<TypedPath>();
    @AbstractCollection()
    private List<String> myBundleRoots = new ArrayList<String>();
    private final static Comparator<TypedPath> TYPED_PATH_COMPARATOR = new Comparator<TypedPath>() {
      public int compare(TypedPath o1,
                         TypedPath o2) {
        return o1.getPath().compareTo(o2.getPath());
      }
    };

    /**
     * The XML serializer needs this no-argument constructor to create an empty state before
     * filling it through setters.
     */
    public State() {
    }

    private State(boolean enabled,
                  @Nullable FrameworkStructureProvider provider,
                  @NotNull Map<VirtualFile, ElementType> fileToTypeId,
                  @NotNull List<VirtualFile> bundleRoots) {
      myEnabled = enabled;
      myFrameworkId = provider == null ? null : provider.getId();
      // Without a provider only the enabled flag is saved, and the mapping and bundle roots are
      // dropped.
      if (provider != null) {
        for (Map.Entry<VirtualFile, ElementType> entry : fileToTypeId.entrySet()) {
          myTypedPaths.add(new TypedPath(entry.getKey(), entry.getValue().getTypeId()));
        }
        // Sorting by path fixes the order of saved entries, which would otherwise follow the map's
        // iteration order.
        Collections.sort(myTypedPaths, TYPED_PATH_COMPARATOR);

        for (VirtualFile root : bundleRoots) {
          // Paths are stored with forward slashes, so C:\app\src becomes C:/app/src.
          myBundleRoots.add(FileUtil.toSystemIndependentName(root.getPath()));
        }
        Collections.sort(myBundleRoots);
      }
    }

    @Attribute("id")
    @Nullable
    public String getFrameworkId() {
      return myFrameworkId;
    }

    public void setFrameworkId(String frameworkId) {
      myFrameworkId = frameworkId;
    }

    @Attribute("path")
    @Nullable
    public String getPath() {
      return myPath;
    }

    public void setPath(String path) {
      myPath = path;
    }

    @Attribute("enabled")
    public boolean getEnabled() {
      return myEnabled;
    }

    public void setEnabled(boolean enabled) {
      myEnabled = enabled;
    }

    public List<TypedPath> getTypedPaths() {
      return myTypedPaths;
    }

    public void setTypedPaths(List<TypedPath> typedPaths) {
      myTypedPaths = typedPaths;
    }

    public List<String> getBundleRoots() {
      return myBundleRoots;
    }

    public void setBundleRoots(List<String> bundleRoots) {
      myBundleRoots = bundleRoots;
    }
  }

  // One mapping entry, made of a system-independent file path and the id of its element type.
  @Tag("element")
  public static class TypedPath {
    private String path;
    private String typeId;

    public TypedPath() {
    }

    public TypedPath(VirtualFile file, String typeId) {
      this.path = FileUtil.toSystemIndependentName(file.getPath());
      this.typeId = typeId;
    }

    @Attribute("elementPath")
    public String getPath() {
      return path;
    }

    public void setPath(String path) {
      this.path = path;
    }

    @Attribute("typeId")
    public String getTypeId() {
      return typeId;
    }

    public void setTypeId(String typeId) {
      this.typeId = typeId;
    }

  }
}
