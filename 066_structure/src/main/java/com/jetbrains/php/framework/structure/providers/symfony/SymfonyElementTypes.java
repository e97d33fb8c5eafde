/*
 * Builds, once and eagerly, a registry of Symfony element types keyed by id, and links them into
 * parent–child trees. The constructor first registers each type with put or putDir, then links it
 * with addChild, and only then marks the top-level types with addBaseType. addBaseType pushes a
 * customization level down every child attached at that moment, so this order matters.
 * Bundle-level roots (Controller, DependencyInjection, Form, Resources, Tests) get the Bundle
 * level, and app-level roots (app, web, vendor, src) get the App level. getFrameworkRootElements
 * maps a project root's app, src, web and vendor directories to their types, and getBundles uses
 * the recorded src roots to find bundle directories.
 */
package com.jetbrains.php.framework.structure.providers.symfony;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.containers.hash.HashMap;
import com.jetbrains.php.framework.structure.AbstractElementType;
import com.jetbrains.php.framework.structure.DirectoryElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.ElementTypeFactory;
import com.jetbrains.php.framework.structure.FrameworkStructureUtils;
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

public class SymfonyElementTypes {

  /**
   * Built when the class is initialised, so the file type lookups in the constructor run at that
   * time.
   */
  private final static SymfonyElementTypes INSTANCE = new SymfonyElementTypes();

  public static SymfonyElementTypes getInstance() {
    return INSTANCE;
  }

  /**
   * Type id to type; every put, addChild and addBaseType call resolves ids through this map.
   */
  private final Map<String, AbstractElementType> myTypes;
  /**
   * Top-level types in the order they are added: the five bundle roots, then the four app roots.
   * getBundleTypes is not present; getBaseTypes returns this list itself.
   */
  private final List<ElementType<? extends PsiElement, PsiDirectory>> myBaseTypes;

  /**
   * Kept so that getFrameworkRootElements and getBundles can hand out and look up these exact
   * instances.
   */
  private final DirectoryElementType myAppDirElementType;
  private final DirectoryElementType mySrcDirElementType;
  private final DirectoryElementType myWebDirElementType;
  private final DirectoryElementType myVendorDirElementType;

  @NonNls static final String CONTROLLERS_DIRECTORY_ID = "controller";
  @NonNls static final String CONTROLLER_FILE_ID = "controller_controller";
  @NonNls static final String CONTROLLER_ACTION_ID = "controller_controller_action";
  @NonNls static final String DEPENDENCY_INJECTION_DIRECTORY_ID = "dependencyInjection";

  @NonNls private static final String FORM_DIRECTORY_ID = "form";

  @NonNls private static final String VIEWS_DIRECTORY_ID = "views";
  @NonNls private static final String VIEWS_CONTROLLER_DIRECTORY_ID = "view_controller";

  @NonNls private static final String VIEW_CONTROLLER_TWIG_FILE_ID = "view_controller_view_twig";
  @NonNls private static final String VIEW_CONTROLLER_PHP_FILE_ID = "view_controller_view_php";

  @NonNls private static final String BUNDLE_CONFIG_DIRECTORY_ID = "resources_config_directory";


  //resources
  @NonNls private static final String RESOURCES_DIRECTORY_ID = "all_bundle_resources_directory";
  @NonNls private static final String DOC_DIRECTORY_ID = "resources_doc_directory";

  @NonNls private static final String PUBLIC_DIRECTORY_ID = "resources_public_directory";
  @NonNls private static final String TRANSLATIONS_DIRECTORY_ID = "resources_translations_directory";

  @NonNls private static final String PUBLIC_CSS_DIRECTORY_ID = "resources_public_css_directory";
  @NonNls private static final String PUBLIC_IMAGES_DIRECTORY_ID = "resources_public_images_directory";
  @NonNls private static final String PUBLIC_JS_DIRECTORY_ID = "resources_public_js_directory";

  @NonNls private static final String TESTS_DIRECTORY_ID = "tests";


  //app
  @NonNls private static final String APP_DIRECTORY_ID = "app_directory";
  @NonNls private static final String LOGS_DIRECTORY_ID = "app_logs_directory";
  @NonNls private static final String APP_CONFIG_DIRECTORY_ID = "app_config_directory";


  @NonNls private static final String SRC_DIRECTORY_ID = "src_directory";

  @NonNls private static final String WEB_DIRECTORY_ID = "web_directory";

  @NonNls private static final String VENDOR_DIRECTORY_ID = "vendor_directory";

  private SymfonyElementTypes() {
    myTypes = new HashMap<String, AbstractElementType>();
    myBaseTypes = new ArrayList<ElementType<? extends PsiElement, PsiDirectory>>();

    //init bundle level
    //controller
    putDir(CONTROLLERS_DIRECTORY_ID, "Controller", FrameworkStructureIcons.CONTROLLERS_DIRECTORY_ICON);
    put(ElementTypeFactory.createClassElementType(CONTROLLER_FILE_ID, "Controller", FrameworkMvcStructureIcons.Controller_class));
    put(ElementTypeFactory.createMethodElementTypeWithSuffix(CONTROLLER_ACTION_ID, "Action", "Action", FrameworkMvcStructureIcons.Action_method, true));

    addChild(CONTROLLERS_DIRECTORY_ID, CONTROLLER_FILE_ID);
    addChild(CONTROLLER_FILE_ID, CONTROLLER_ACTION_ID);

    //dependencyInjection
    putDir(DEPENDENCY_INJECTION_DIRECTORY_ID, "DependencyInjection", null);

    //Form
    putDir(FORM_DIRECTORY_ID, "Form", FrameworkMvcStructureIcons.Form_directory);

    //views and resources
    //resources
    putDir(RESOURCES_DIRECTORY_ID, "Resources", null);

    putDir(BUNDLE_CONFIG_DIRECTORY_ID, "config", FrameworkMvcStructureIcons.Config_directory);
    addChild(RESOURCES_DIRECTORY_ID, BUNDLE_CONFIG_DIRECTORY_ID);

    putDir(DOC_DIRECTORY_ID, "doc", null);
    addChild(RESOURCES_DIRECTORY_ID, DOC_DIRECTORY_ID);

    //public
    putDir(PUBLIC_DIRECTORY_ID, "public", AllIcons.Nodes.WebFolder);
    addChild(RESOURCES_DIRECTORY_ID, PUBLIC_DIRECTORY_ID);

    //public - css
    putDir(PUBLIC_CSS_DIRECTORY_ID, "css", AllIcons.Nodes.WebFolder);
    addChild(PUBLIC_DIRECTORY_ID, PUBLIC_CSS_DIRECTORY_ID);

    //public - images
    putDir(PUBLIC_IMAGES_DIRECTORY_ID, "images", AllIcons.Nodes.WebFolder);
    addChild(PUBLIC_DIRECTORY_ID, PUBLIC_IMAGES_DIRECTORY_ID);

    //public - js
    putDir(PUBLIC_JS_DIRECTORY_ID, "js", AllIcons.Nodes.WebFolder);
    addChild(PUBLIC_DIRECTORY_ID, PUBLIC_JS_DIRECTORY_ID);

    //translations
    putDir(TRANSLATIONS_DIRECTORY_ID, "translations", null);
    addChild(RESOURCES_DIRECTORY_ID, TRANSLATIONS_DIRECTORY_ID);

    //views
    putDir(VIEWS_DIRECTORY_ID, "views", AllIcons.Nodes.WebFolder);
    addChild(RESOURCES_DIRECTORY_ID, VIEWS_DIRECTORY_ID);

    //controller_views
    putDir(VIEWS_CONTROLLER_DIRECTORY_ID, "controller views", null, null);
    // Both file types are looked up by extension and handed to the file element types below.
    final FileType twigFileType = FileTypeManagerEx.getInstanceEx().getFileTypeByExtension("twig");
    final FileType phpFileType = FileTypeManagerEx.getInstanceEx().getFileTypeByExtension("php");

    put(ElementTypeFactory.createFileElementType(VIEW_CONTROLLER_TWIG_FILE_ID, twigFileType, "twig", null));
    put(ElementTypeFactory.createFileElementType(VIEW_CONTROLLER_PHP_FILE_ID, phpFileType, "php", null));

    addChild(VIEWS_DIRECTORY_ID, VIEWS_CONTROLLER_DIRECTORY_ID);
    addChild(VIEWS_CONTROLLER_DIRECTORY_ID, VIEW_CONTROLLER_TWIG_FILE_ID);
    addChild(VIEWS_CONTROLLER_DIRECTORY_ID, VIEW_CONTROLLER_PHP_FILE_ID);


    //Tests
    putDir(TESTS_DIRECTORY_ID, "Tests", FrameworkStructureIcons.TEST_DIRECTORY_ICON);

    //bundle elementTypes
    addBaseType(true, CONTROLLERS_DIRECTORY_ID);
    addBaseType(true, DEPENDENCY_INJECTION_DIRECTORY_ID);
    addBaseType(true, FORM_DIRECTORY_ID);
    addBaseType(true, RESOURCES_DIRECTORY_ID);
    addBaseType(true, TESTS_DIRECTORY_ID);

    //init app level
    myAppDirElementType = putDir(APP_DIRECTORY_ID, "application configuration directory", "app", null);

    putDir(LOGS_DIRECTORY_ID, "logs", FrameworkMvcStructureIcons.Log_directory_closed);
    addChild(APP_DIRECTORY_ID, LOGS_DIRECTORY_ID);

    putDir(APP_CONFIG_DIRECTORY_ID, "config", FrameworkMvcStructureIcons.Config_directory);
    addChild(APP_DIRECTORY_ID, APP_CONFIG_DIRECTORY_ID);

    addChild(APP_DIRECTORY_ID, RESOURCES_DIRECTORY_ID);

    myWebDirElementType = putDir(WEB_DIRECTORY_ID, "web root directory", "web", AllIcons.Nodes.WebFolder);

    myVendorDirElementType = putDir(VENDOR_DIRECTORY_ID, "vendor", null);


    mySrcDirElementType = putDir(SRC_DIRECTORY_ID, "project code directory", "src", null);

    //app elementTypes
    addBaseType(false, APP_DIRECTORY_ID);
    addBaseType(false, WEB_DIRECTORY_ID);
    addBaseType(false, VENDOR_DIRECTORY_ID);
    addBaseType(false, SRC_DIRECTORY_ID);
  }

  /**
   * Uses the same string as both the descriptive name and the directory name.
   */
  private DirectoryElementType putDir(@NonNls String id, @NotNull String name, @Nullable Icon icon) {
    return putDir(id, name, name, icon);
  }

  @SuppressWarnings("ConstantConditions")
  private DirectoryElementType putDir(@NonNls String id, @NotNull String descriptiveName, @Nullable String name, @Nullable Icon icon) {
    DirectoryElementType type = ElementTypeFactory.createDirectoryElementType(id, descriptiveName, name, icon);

    put(type);

    return type;
  }

  @NotNull
  public List<ElementType<? extends PsiElement, PsiDirectory>> getBaseTypes() {
    return myBaseTypes;
  }

  /**
   * Keyed by getTypeId(); a second type with the same id replaces the first.
   */
  private void put(@NonNls AbstractElementType type) {
    myTypes.put(type.getTypeId(), type);
  }

  /**
   * Adds the type to the base list, then walks its subtree breadth first and sets each node's
   * level. Example: Controller dir → controller class → action method all get Bundle. The walk
   * keeps no visited set, so a type reachable through two parents gets its level set twice.
   */
  private void addBaseType(boolean perBundle, @NonNls String typeId) {
    final AbstractElementType type = myTypes.get(typeId);
    assert type != null : typeId;

    myBaseTypes.add(type);

    final ElementType.CustomizationLevel customizationLevel = perBundle ? ElementType.CustomizationLevel.Bundle : ElementType.CustomizationLevel.App;

    final List<AbstractElementType> types = new ArrayList<AbstractElementType>();
    types.add(type);
    // Uses an index rather than an iterator because the list grows during the loop; an iterator
    // would throw ConcurrentModificationException.
    for (int i = 0; i < types.size(); i++) {
      types.get(i).setCustomizationLevel(customizationLevel);
      types.addAll(types.get(i).getChildTypes());
    }
  }

  /**
   * Both ids must already be registered through put or putDir, or the assertions fail, so
   * registration has to come before linking.
   */
  private void addChild(@NonNls String parentTypeId, @NonNls String childTypeId) {
    final AbstractElementType parentType = myTypes.get(parentTypeId);
    assert parentType != null : parentTypeId;
    final ElementType childType = myTypes.get(childTypeId);
    assert childType != null : childTypeId;

    parentType.addChildType(childType);
  }

  @NotNull
  public Map<VirtualFile, ElementType> getFrameworkRootElements(VirtualFile root, boolean strict) {
    final Map<VirtualFile, ElementType> result = new HashMap<VirtualFile, ElementType>();

    final VirtualFile app = root.findChild("app");
    final boolean appExists = app != null && app.isDirectory();
    if (appExists) {
      result.put(app, myAppDirElementType);
    }

    // By the time app.findChild runs, appExists is true, so app is non-null; strict mode needs
    // both console and AppKernel.php inside app.
    if (strict && (!appExists || (app.findChild("console") == null || app.findChild("AppKernel.php") == null))) {
      return Collections.emptyMap();
    }

    final VirtualFile src = root.findChild("src");
    if (src != null && src.isDirectory()) {
      result.put(src, mySrcDirElementType);
    }

    final VirtualFile web = root.findChild("web");
    if (web != null && web.isDirectory()) {
      result.put(web, myWebDirElementType);
    }

    final VirtualFile vendor = root.findChild("vendor");
    if (vendor != null && vendor.isDirectory()) {
      result.put(vendor, myVendorDirElementType);
    }

    return result;
  }

  @NotNull
  public List<PsiDirectory> getBundles(final MultiMap<ElementType, VirtualFile> frameworkRoots, Project project) {
    final Collection<VirtualFile> srcRoots = frameworkRoots.get(mySrcDirElementType);
    // With no src root recorded, this returns at once without scanning.
    if (srcRoots.isEmpty()) return Collections.emptyList();

    final List<VirtualFile> bundleDirectories = new ArrayList<VirtualFile>();
    for (final VirtualFile srcRoot : srcRoots) {
      // Each src root is scanned with bundleDirectories as the output list and the condition below
      // as the filter.
      FrameworkStructureUtils.collectSuitableFiles(srcRoot, bundleDirectories, new Condition<VirtualFile>() {
        @Override
        public boolean value(VirtualFile virtualFile) {
          // A directory qualifies if any direct child's name ends in "Bundle.php", for example a
          // BlogBundle directory that holds AcmeBlogBundle.php; plain files never qualify.
          if (virtualFile.isDirectory()) {
            final VirtualFile[] virtualFiles = virtualFile.getChildren();
            for (final VirtualFile perhapsBundle : virtualFiles) {
              if (perhapsBundle.getName().endsWith("Bundle.php")) {
                return true;
              }
            }
          }
          return false;
        }
      });
    }
    // The matching virtual directories are turned into PSI directories for the given project.
    return FrameworkStructureUtils.createPsiDirectoriesFromVirtualDirectories(bundleDirectories, project);
  }
}
