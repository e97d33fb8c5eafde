/*
 * Builds a registry of element types that describe a Yii application layout: the protected base
 * directory with runtime, extensions, models, modules, controllers and views folders, plus assets
 * and themes, and a per-module bundle layout. The private constructor fills the registry, and the
 * single instance is created when the class loads. Each type is first stored in a map by its id
 * with put or putDir, then linked to a parent with addChild. It is then marked as a base type by
 * addBaseType, which pushes an App or Bundle customization level down to all of its descendants.
 * Because of this, a type must be stored before either helper names it, and children must be
 * linked before their parent becomes a base type. getFrameworkRootElements matches real
 * directories under a root to the app-level types. getBundles walks nested modules folders to find
 * the directories treated as bundles.
 */
package com.jetbrains.php.framework.structure.providers.yii;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.framework.structure.AbstractElementType;
import com.jetbrains.php.framework.structure.DirectoryElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.ElementTypeFactory;
import com.jetbrains.php.framework.structure.toolwindow.FrameworkStructureIcons;

import icons.FrameworkMvcStructureIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YiiElementTypes {
  /**
   * Built eagerly during class initialization, so the whole type graph exists before getInstance
   * first returns.
   */
  private static final YiiElementTypes INSTANCE = new YiiElementTypes();

  /**
   * These ids are the keys of myTypes. They must stay unique, because put silently replaces an
   * earlier type that has the same id.
   */
  @NonNls private static final String PROTECTED_DIRECTORY_ID = "protected_directory";
  @NonNls private static final String PROTECTED_RUNTIME_DIRECTORY_ID = "protected_runtime_directory";
  @NonNls private static final String PROTECTED_EXTENSIONS_DIRECTORY_ID = "protected_extensions_directory";
  @NonNls private static final String PROTECTED_MODELS_DIRECTORY_ID = "protected_models_directory";
  @NonNls private static final String PROTECTED_MODULES_DIRECTORY_ID = "protected_modules_directory";

  @NonNls private static final String PROTECTED_CONTROLLERS_DIRECTORY_ID = "protected_controllers_directory";
  @NonNls private static final String CONTROLLER_FILE_ID = "protected_controllers_controller";
  @NonNls private static final String CONTROLLER_ACTION_ID = "protected_controllers_controller_action";
  @NonNls private static final String CONTROLLER_FILTER_ID = "protected_controllers_controller_filter";
  @NonNls private static final String CONTROLLER_FILTERS_ID = "protected_controllers_controller_filters";
  @NonNls private static final String CONTROLLER_ACTIONS_ID = "protected_controllers_controller_actions";

  @NonNls private static final String PROTECTED_VIEWS_DIRECTORY_ID = "protected_views_directory";
  @NonNls private static final String PROTECTED_VIEWS_LAYOUTS_DIRECTORY_ID = "protected_views_layouts_directory";
  @NonNls private static final String PROTECTED_VIEWS_SYSTEM_DIRECTORY_ID = "protected_views_system_directory";

  @NonNls private static final String ASSETS_DIRECTORY_ID = "assets_directory";
  @NonNls private static final String THEMES_DIRECTORY_ID = "themes_directory";

  @NonNls private static final String BUNDLE_COMPONENTS_DIRECTORY_ID = "bundle_components_directory";
  @NonNls private static final String BUNDLE_COMPONENTS_VIEWS_DIRECTORY_ID = "bundle_components_view_directory";

  @NonNls private static final String BUNDLE_CONTROLLERS_DIRECTORY_ID = "bundle_controllers_directory";

  @NonNls private static final String BUNDLE_EXTENSIONS_DIRECTORY_ID = "bundle_extensions_directory";

  @NonNls private static final String BUNDLE_MODELS_DIRECTORY_ID = "bundle_models_directory";

  @NonNls private static final String BUNDLE_MESSAGES_DIRECTORY_ID = "bundle_messages_directory";

  @NonNls private static final String BUNDLE_VIEWS_DIRECTORY_ID = "bundle_views_directory";
  @NonNls private static final String BUNDLE_VIEWS_LAYOUTS_DIRECTORY_ID = "bundle_views_layouts_directory";
  @NonNls private static final String BUNDLE_VIEWS_DEFAULTS_DIRECTORY_ID = "bundle_views_defaults_directory";

  /**
   * Every registered type by id, including child-only types such as the controller class and
   * method types that never become base types.
   */
  private final Map<String, AbstractElementType> myTypes = new HashMap<>();
  /**
   * Top-level types in the order addBaseType was called; getTypes hands this list out.
   */
  private final List<ElementType<? extends PsiElement, PsiDirectory>> myBaseTypes = new ArrayList<>();
  private final DirectoryElementType myProtectedRuntimeDirType;
  private final DirectoryElementType myExtensionsDirElementType;
  private final DirectoryElementType myControllersDirElementType;
  private final DirectoryElementType myViewsDirElementType;
  private final DirectoryElementType myLayoutsElementType;
  private final DirectoryElementType mySystemViewElementType;
  private final DirectoryElementType myModelDirElementType;
  private DirectoryElementType myProtectedDirElementType;
  private final DirectoryElementType myAssetsDirElementType;
  private final DirectoryElementType myThemesDirElementType;

  public static YiiElementTypes getInstance() {
    return INSTANCE;
  }

  private YiiElementTypes() {

    // The four-argument form separates the label shown to users from the directory name on disk,
    // here "protected".
    myProtectedDirElementType =
      putDir(PROTECTED_DIRECTORY_ID, "application base directory", "protected", null);

    myProtectedRuntimeDirType = putDir(PROTECTED_RUNTIME_DIRECTORY_ID, "runtime directory", "runtime", null);

    myExtensionsDirElementType = putDir(PROTECTED_EXTENSIONS_DIRECTORY_ID, "extensions", null);
    myModelDirElementType = putDir(PROTECTED_MODELS_DIRECTORY_ID, "models", FrameworkMvcStructureIcons.Model_directory);
    putDir(PROTECTED_MODULES_DIRECTORY_ID, "modules", null);
    // modules is never a base type itself. It gets the App level only because it is linked under
    // protected before addBaseType runs on protected.
    addChild(PROTECTED_DIRECTORY_ID, PROTECTED_MODULES_DIRECTORY_ID);

    myControllersDirElementType = putDir(PROTECTED_CONTROLLERS_DIRECTORY_ID, "controllers", FrameworkStructureIcons.CONTROLLERS_DIRECTORY_ICON);
    // This controller class type is the same object that is attached again under the bundle
    // controllers directory further down.
    put(ElementTypeFactory.createClassElementType(CONTROLLER_FILE_ID, "Controller", FrameworkMvcStructureIcons.Controller_class));
    addChild(PROTECTED_CONTROLLERS_DIRECTORY_ID, CONTROLLER_FILE_ID);

    // Method-level types are attached as children of the controller class type, so they sit under
    // every controller node.
    put(ElementTypeFactory.createMethodElementTypeWithName(CONTROLLER_FILTERS_ID, "filters", null, false));
    addChild(CONTROLLER_FILE_ID, CONTROLLER_FILTERS_ID);

    put(ElementTypeFactory.createMethodElementTypeWithName(CONTROLLER_ACTIONS_ID, "actions", "actions", null, false));
    addChild(CONTROLLER_FILE_ID, CONTROLLER_ACTIONS_ID);

    put(ElementTypeFactory.createMethodElementTypeWithPrefix(CONTROLLER_ACTION_ID, "action", "action", FrameworkMvcStructureIcons.Action_method, false));
    addChild(CONTROLLER_FILE_ID, CONTROLLER_ACTION_ID);

    put(ElementTypeFactory.createMethodElementTypeWithPrefix(CONTROLLER_FILTER_ID, "filter", "filter", AllIcons.General.Filter, false));
    addChild(CONTROLLER_FILE_ID, CONTROLLER_FILTER_ID);

    myViewsDirElementType = putDir(PROTECTED_VIEWS_DIRECTORY_ID, "views", AllIcons.Nodes.WebFolder);
    myLayoutsElementType = putDir(PROTECTED_VIEWS_LAYOUTS_DIRECTORY_ID, "layouts", AllIcons.Nodes.WebFolder);
    mySystemViewElementType = putDir(PROTECTED_VIEWS_SYSTEM_DIRECTORY_ID, "system view directory", "system", AllIcons.Nodes.WebFolder);

    myAssetsDirElementType = putDir(ASSETS_DIRECTORY_ID, "assets", null);
    myThemesDirElementType = putDir(THEMES_DIRECTORY_ID, "themes", AllIcons.Nodes.WebFolder);

    // All types registered here and their descendants are marked with the App customization level.
    addBaseType(false, PROTECTED_DIRECTORY_ID);
    addBaseType(false, PROTECTED_RUNTIME_DIRECTORY_ID);
    addBaseType(false, PROTECTED_EXTENSIONS_DIRECTORY_ID);
    addBaseType(false, PROTECTED_CONTROLLERS_DIRECTORY_ID);
    addBaseType(false, PROTECTED_MODELS_DIRECTORY_ID);
    addBaseType(false, PROTECTED_VIEWS_DIRECTORY_ID);
    addBaseType(false, PROTECTED_VIEWS_LAYOUTS_DIRECTORY_ID);
    addBaseType(false, PROTECTED_VIEWS_SYSTEM_DIRECTORY_ID);

    addBaseType(false, ASSETS_DIRECTORY_ID);
    addBaseType(false, THEMES_DIRECTORY_ID);

    putDir(BUNDLE_COMPONENTS_DIRECTORY_ID, "components", null);
    putDir(BUNDLE_COMPONENTS_VIEWS_DIRECTORY_ID, "views", AllIcons.Nodes.WebFolder);
    addChild(BUNDLE_COMPONENTS_DIRECTORY_ID, BUNDLE_COMPONENTS_VIEWS_DIRECTORY_ID);

    putDir(BUNDLE_CONTROLLERS_DIRECTORY_ID, "controllers", FrameworkStructureIcons.CONTROLLERS_DIRECTORY_ICON);
    addChild(BUNDLE_CONTROLLERS_DIRECTORY_ID, CONTROLLER_FILE_ID);

    putDir(BUNDLE_EXTENSIONS_DIRECTORY_ID, "extensions", null);
    putDir(BUNDLE_MODELS_DIRECTORY_ID, "models", FrameworkMvcStructureIcons.Model_directory);
    putDir(BUNDLE_MESSAGES_DIRECTORY_ID, "messages", null);
    putDir(BUNDLE_VIEWS_DIRECTORY_ID, "views", AllIcons.Nodes.WebFolder);
    putDir(BUNDLE_VIEWS_LAYOUTS_DIRECTORY_ID, "layouts", null);
    addChild(BUNDLE_VIEWS_DIRECTORY_ID, BUNDLE_VIEWS_LAYOUTS_DIRECTORY_ID);
    putDir(BUNDLE_VIEWS_DEFAULTS_DIRECTORY_ID, "default", null);
    addChild(BUNDLE_VIEWS_DIRECTORY_ID, BUNDLE_VIEWS_DEFAULTS_DIRECTORY_ID);

    // Bundle directories and their children, for example layouts and default under views, are
    // marked with the Bundle level.
    addBaseType(true, BUNDLE_COMPONENTS_DIRECTORY_ID);
    addBaseType(true, BUNDLE_CONTROLLERS_DIRECTORY_ID);
    addBaseType(true, BUNDLE_EXTENSIONS_DIRECTORY_ID);
    addBaseType(true, BUNDLE_MODELS_DIRECTORY_ID);
    addBaseType(true, BUNDLE_MESSAGES_DIRECTORY_ID);
    addBaseType(true, BUNDLE_VIEWS_DIRECTORY_ID);

  }

  /**
   * Uses one string as both the shown name and the directory name, for example "models".
   */
  private DirectoryElementType putDir(String typeId,
                                      @NotNull final String presentableNameAndName, @Nullable Icon icon) {
    return putDir(typeId, presentableNameAndName, presentableNameAndName, icon);
  }

  /**
   * Returns the new type so the constructor can keep a field for those types that
   * getFrameworkRootElements later maps to real directories.
   */
  private DirectoryElementType putDir(String typeId,
                                      @NotNull final String descriptiveName,
                                      @Nullable final String name,
                                      @Nullable Icon icon) {
    final DirectoryElementType type = ElementTypeFactory.createDirectoryElementType(typeId, descriptiveName, name, icon);
    put(type);
    return type;
  }

  /**
   * Returns the internal list itself rather than a copy, so any change a caller makes alters the
   * registry.
   */
  @NotNull
  public List<ElementType<? extends PsiElement, PsiDirectory>> getTypes() {
    return myBaseTypes;
  }

  /**
   * The key comes from the type's own id, so a later type with an equal id replaces the earlier
   * one.
   */
  private void put(AbstractElementType type) {
    myTypes.put(type.getTypeId(), type);
  }

  /**
   * The id must already be stored. The assert reports the missing id only when assertions are
   * enabled. The loop walks breadth-first over a list that grows as it goes, and sets the level on
   * the type and on every descendant. For example, bundle views visits views, then layouts, then
   * default. Child links must not form a cycle, or the loop never ends.
   */
  private void addBaseType(boolean perBundle, String id) {
    final AbstractElementType type = myTypes.get(id);
    assert type != null : id;
    myBaseTypes.add(type);

    final ElementType.CustomizationLevel level = perBundle ? ElementType.CustomizationLevel.Bundle : ElementType.CustomizationLevel.App;
    final List<AbstractElementType> types = new ArrayList<>();
    types.add(type);
    for (int i = 0; i < types.size(); i++) {
      final AbstractElementType elementType = types.get(i);
      elementType.setCustomizationLevel(level);
      types.addAll(elementType.getChildTypes());
    }
  }

  /**
   * Both ids must be stored before this call. A child may have more than one parent.
   */
  private void addChild(String typeId, String childId) {
    final AbstractElementType type = myTypes.get(typeId);
    assert type != null : typeId;
    final ElementType childType = myTypes.get(childId);
    assert childType != null : childId;

    type.addChildType(childType);
  }

  /**
   * Maps each existing directory under root to its type. When guess is true, the root counts as a
   * Yii app only if it has a protected directory that contains a controllers child. Otherwise the
   * result is an empty map. For example, root/protected/controllers plus root/assets yields
   * protected, controllers and assets. Without guessing, whatever folders exist are collected.
   */
  @NotNull
  public Map<VirtualFile, ElementType> getFrameworkRootElements(VirtualFile root, boolean guess) {

    final HashMap<VirtualFile, ElementType> result = new HashMap<>();

    final VirtualFile protectedDir = checkSubdir(root, "protected", myProtectedDirElementType, result);

    // Note that this test checks only that the controllers child exists, not that it is a
    // directory.
    if (guess && (protectedDir == null || !protectedDir.isDirectory() || protectedDir.findChild("controllers") == null)) {
      return Collections.emptyMap();
    }


    checkSubdir(root, "assets", myAssetsDirElementType, result);
    checkSubdir(root, "themes", myThemesDirElementType, result);

    // This can be null only when guess is false, because the guess check above has already
    // returned in that case.
    if (protectedDir != null) {
      checkSubdir(protectedDir, "runtime", myProtectedRuntimeDirType, result);
      checkSubdir(protectedDir, "extensions", myExtensionsDirElementType, result);
      checkSubdir(protectedDir, "controllers", myControllersDirElementType, result);
      final VirtualFile viewsDir = checkSubdir(protectedDir, "views", myViewsDirElementType, result);
      if (viewsDir != null) {
        checkSubdir(viewsDir, "layouts", myLayoutsElementType, result);
        checkSubdir(viewsDir, "system", mySystemViewElementType, result);
      }
      checkSubdir(protectedDir, "models", myModelDirElementType, result);
    }
    return result;
  }

  /**
   * Only a directory child counts. A plain file with the given name is ignored and null is
   * returned. On a match, the child is also recorded in map.
   */
  @Nullable
  private static VirtualFile checkSubdir(final VirtualFile dir, final String name,
                                         final ElementType type, final Map<VirtualFile, ElementType> map) {
    final VirtualFile child = dir.findChild(name);
    if (child != null && child.isDirectory()) {
      map.put(child, type);
      return child;
    }
    return null;
  }

  /**
   * Looks up protected directories by the exact type instance kept in the field. It collects every
   * directory directly inside protected/modules, then repeats this inside each such directory's
   * own modules folder. For example, protected/modules/admin/modules/users yields both admin and
   * users, but never the modules folders themselves.
   */
  @NotNull
  public List<PsiDirectory> getBundles(final MultiMap<ElementType, VirtualFile> frameworkRoots, Project project) {
    final Collection<VirtualFile> protectedDirs = frameworkRoots.get(myProtectedDirElementType);
    if (protectedDirs.isEmpty()) {
      return Collections.emptyList();
    }

    final List<VirtualFile> files = new ArrayList<>();
    for (VirtualFile protectedDir : protectedDirs) {
      final VirtualFile appModuleDir = protectedDir.findChild("modules");
      if (appModuleDir != null && appModuleDir.isDirectory()) {
        final List<VirtualFile> filesToAnalyze = new ArrayList<>();
        filesToAnalyze.add(appModuleDir);
        // The list is used as a worklist: nested modules folders appended inside the loop are
        // processed later in the same loop, which gives breadth-first order.
        for (int i = 0; i < filesToAnalyze.size(); i++) {
          final VirtualFile modulesRoot = filesToAnalyze.get(i);
          for (VirtualFile file: modulesRoot.getChildren()) {
            if (file.isDirectory()) {
              // Every child directory counts as a bundle, whether or not it has a nested modules
              // folder.
              files.add(file);
              final VirtualFile modulesDir = file.findChild("modules");
              if (modulesDir != null && modulesDir.isDirectory()) {
                filesToAnalyze.add(modulesDir);
              }
            }
          }
        }
      }
    }

    final List<PsiDirectory> result = new ArrayList<>(files.size());
    final PsiManager manager = PsiManager.getInstance(project);
    for (VirtualFile file: files) {
      // Files that are no longer valid, and directories that PSI cannot resolve, are dropped. The
      // result can therefore be shorter than the list of files.
      if (file.isValid()) {
        final PsiDirectory dir = manager.findDirectory(file);
        if (dir != null) {
          result.add(dir);
        }
      }
    }
    // Order follows the protected directories first, then breadth-first depth within each one.
    return result;

  }
}
