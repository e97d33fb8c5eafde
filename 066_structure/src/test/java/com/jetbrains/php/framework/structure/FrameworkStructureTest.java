/*
 * Checks framework structure support against a real temporary folder. Each test writes its folders
 * and files, builds a host project with one web module whose content root is that folder, and then
 * exercises one piece. The pieces are provider detection, element types, project settings and the
 * Framework tool window. Files are created before project() and file() run, because both look them
 * up through the local file system. Several tests pass the project's first module to
 * guessFrameworkRootElements, which relies on project() creating exactly one module.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.idea.HostProject;
import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.framework.structure.toolwindow.FrameworkStructureToolWindowFactory;
import com.jetbrains.php.lang.psi.elements.Method;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkStructureTest {
  /**
   * Under JUnit's default per-method lifecycle, each test gets a fresh empty directory, so no test
   * sees another test's files.
   */
  @TempDir
  Path dir;

  /**
   * Paths are relative to dir and parents are created as needed. A folder that already exists is
   * not an error.
   */
  private void mkdirs(String... paths) throws IOException {
    for (String path : paths) Files.createDirectories(dir.resolve(path));
  }

  /**
   * Resolving "" gives dir itself, so file("") is the content root. The result is null when
   * nothing exists at the path.
   */
  private VirtualFile file(String path) {
    return LocalFileSystem.getInstance().findFileByIoFile(dir.resolve(path).toFile());
  }

  /**
   * The project is named "mvc" and its single WEB_MODULE module file lives in dir. The whole
   * temporary folder becomes the module's content root, so every folder a test creates is inside
   * it.
   */
  private HostProject project() {
    HostProject project = new HostProject("mvc", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("mvc.iml").toString(), "WEB_MODULE");
    ModuleRootManager.getInstance(module).addContentEntry(file(""));
    return project;
  }

  /**
   * Providers are looked up by id; the tests use "yii" and "symfony2".
   */
  static FrameworkStructureProvider provider(String id) {
    return FrameworkStructureUtils.getProvider(id);
  }

  /**
   * Assertions compare element types by this descriptive text rather than by object.
   */
  private static String name(ElementType type) {
    return type.getDescriptiveName();
  }

  /** Yii and Symfony roots are told by their folders; modules and bundles are found under them. */
  @Test
  void frameworkRootsAndBundles() throws IOException {
    // The Yii tree nests a module inside a module: admin/modules/users. The "plain" tree has a
    // protected folder but no controllers, to serve as the negative case.
    mkdirs("yii/protected/controllers", "yii/protected/views/layouts", "yii/protected/modules/admin/modules/users", "yii/assets",
           "sf/app", "sf/src/Acme/BlogBundle", "sf/web", "plain/protected");
    // The files are left empty; the assertions below depend only on their names and places.
    Files.writeString(dir.resolve("sf/app/console"), "");
    Files.writeString(dir.resolve("sf/app/AppKernel.php"), "");
    Files.writeString(dir.resolve("sf/src/Acme/BlogBundle/AcmeBlogBundle.php"), "");
    HostProject project = project();

    // The result maps each recognised folder to its type; protected itself is the application base
    // directory.
    Map<VirtualFile, ElementType> yii = provider("yii").getFrameworkRootElements(file("yii"), true);
    assertEquals("application base directory", name(yii.get(file("yii/protected"))));
    assertEquals("layouts", name(yii.get(file("yii/protected/views/layouts"))));
    assertEquals("assets", name(yii.get(file("yii/assets"))));
    // Without a controllers folder under protected, the Yii provider finds no roots at all.
    assertTrue(provider("yii").getFrameworkRootElements(file("plain"), true).isEmpty(), "no controllers folder");
    // getBundles takes types mapped to folders, so the provider's folder-to-type map is inverted
    // first. Folders sharing a type end up under one key.
    MultiMap<ElementType, VirtualFile> roots = new MultiMap<>();
    yii.forEach((f, t) -> roots.putValue(t, f));
    // Both the module directly under protected/modules and the one nested inside it are returned,
    // outer first: admin, then users.
    assertEquals(List.of("admin", "users"), provider("yii").getBundles(roots, project).stream().map(PsiDirectory::getName).toList());

    Map<VirtualFile, ElementType> symfony = provider("symfony2").getFrameworkRootElements(file("sf"), true);
    assertEquals(3, symfony.size());
    MultiMap<ElementType, VirtualFile> sfRoots = new MultiMap<>();
    symfony.forEach((f, t) -> sfRoots.putValue(t, f));
    List<PsiDirectory> bundles = provider("symfony2").getBundles(sfRoots, project);
    assertEquals(List.of("BlogBundle"), bundles.stream().map(PsiDirectory::getName).toList());
    // The bundle's directory is named BlogBundle, while its extracted name is AcmeBlogBundle,
    // matching the class file written inside it.
    assertEquals("AcmeBlogBundle", provider("symfony2").extractBundleName(bundles.get(0)));
    // A Yii layout is not taken for a Symfony root.
    assertTrue(provider("symfony2").getFrameworkRootElements(file("yii"), true).isEmpty());
  }

  /**
   * Lets a test method be written as an anonymous class that overrides only getName, with the user
   * data methods inherited from UserDataHolderBase.
   */
  private abstract static class MethodElement extends UserDataHolderBase implements Method {
  }

  /**
   * The stub answers getName with the given text, which is all the matches and getNodeName calls
   * below need.
   */
  private static Method method(String name) {
    return new MethodElement() {
      @Override
      public String getName() {
        return name;
      }
    };
  }

  /** Method, directory and file types match by name, prefix, suffix or extension and name their nodes. */
  @Test
  void elementTypes() throws IOException {
    // With prefix "action", actionIndex matches and filterAccess does not. The node name is the
    // method name minus the prefix: actionIndex gives Index.
    MethodElementType action = ElementTypeFactory.createMethodElementTypeWithPrefix("a", "action", "action", null, true);
    assertTrue(action.matches(method("actionIndex")));
    assertFalse(action.matches(method("filterAccess")));
    assertEquals("Index", action.getNodeName(method("actionIndex")));
    // With suffix "Action", the suffix is cut from the end instead: indexAction gives index.
    MethodElementType suffixed = ElementTypeFactory.createMethodElementTypeWithSuffix("s", "action", "Action", null, true);
    assertEquals("index", suffixed.getNodeName(method("indexAction")));

    // The type is made before any folder exists; matching is checked only after the folders are
    // created and the project is built.
    DirectoryElementType views = ElementTypeFactory.createDirectoryElementType("v", "views", "views", null);
    mkdirs("views", "other");
    Files.writeString(dir.resolve("views/index.php"), "");
    Files.writeString(dir.resolve("views/style.css"), "");
    HostProject project = project();
    PsiManager manager = PsiManager.getInstance(project);
    assertTrue(views.matches(manager.findDirectory(file("views"))));
    assertFalse(views.matches(manager.findDirectory(file("other"))));
    assertTrue(views.isGrouped());

    // Of index.php and style.css, only the file ending in ".php" matches. Its node name drops the
    // extension, giving index.
    FileElementType php = (FileElementType)ElementTypeFactory.createFileElementType("f", null, ".php", null);
    List<com.intellij.psi.PsiFile> files = List.of(manager.findDirectory(file("views")).getFiles());
    assertEquals(List.of("index"), php.getMatchingFiles(files).stream().map(php::getNodeName).toList());
  }

  /** On project open a framework is guessed from the content roots and offered; the settings keep typed paths and bundle roots. */
  @Test
  void detectionAndState() throws IOException {
    // Yii folders sit directly under the content root, so detection can guess Yii from the module
    // alone.
    mkdirs("protected/controllers", "protected/views", "protected/modules/shop");
    HostProject project = project();
    FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(project);
    // No provider is set yet, so opening the project only posts a notification naming the guessed
    // framework. The framework does not count as set until a provider is chosen.
    settings.projectOpened();
    assertTrue(Arrays.stream(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, project))
                 .anyMatch(n -> n.getContent().startsWith("Looks like framework Yii is used")));
    assertFalse(settings.hasValidPredefinedFramework());

    settings.setProvider(provider("yii"));
    settings.setMapping(FrameworkStructureUtils.guessFrameworkRootElements(ModuleManager.getInstance(project).getModules()[0], provider("yii")));
    settings.setBundleRoots(List.of(file("protected/modules/shop")));
    // Takes a snapshot of provider, mapping and bundle roots. Loading an empty State makes the
    // framework invalid, and loading the snapshot back restores all three.
    FrameworkStructureProjectSettings.State state = settings.getState();
    settings.loadState(new FrameworkStructureProjectSettings.State());
    assertFalse(settings.hasValidPredefinedFramework());
    settings.loadState(state);
    assertTrue(settings.hasValidPredefinedFramework());
    // The restored mapping is still keyed by the same VirtualFile instances that file() returns.
    assertEquals("controllers", name(settings.getMapping().get(file("protected/controllers"))));
    assertEquals(List.of(file("protected/modules/shop")), settings.getBundleRoots());
  }

  /**
   * Collects child labels, falling back to the presentation text when a node has no name.
   */
  private static List<String> names(AbstractTreeStructure structure, Object node) {
    List<String> result = new ArrayList<>();
    for (Object child : structure.getChildElements(node)) {
      AbstractTreeNode<?> treeNode = (AbstractTreeNode<?>)child;
      result.add(treeNode.getName() != null ? treeNode.getName() : treeNode.getPresentation().getPresentableText());
    }
    return result;
  }

  /**
   * Finds a child by name or presentation text. On a miss it fails with the labels that do exist,
   * so a broken assertion shows the actual tree.
   */
  private static Object child(AbstractTreeStructure structure, Object node, String name) {
    for (Object child : structure.getChildElements(node)) {
      AbstractTreeNode<?> treeNode = (AbstractTreeNode<?>)child;
      if (name.equals(treeNode.getName()) || name.equals(treeNode.getPresentation().getPresentableText())) return child;
    }
    throw new AssertionError(name + " not in " + names(structure, node));
  }

  /** With a framework set, the Framework tool window shows the module's application data and modules by element type. */
  @Test
  void toolWindow() throws IOException {
    // protected/modules/shop/controllers gives the module a controller of its own, separate from
    // the application's SiteController.
    mkdirs("protected/controllers", "protected/views/layouts", "protected/modules/shop/controllers", "protected/utils");
    Files.writeString(dir.resolve("protected/controllers/SiteController.php"), "");
    Files.writeString(dir.resolve("protected/modules/shop/controllers/ShopController.php"), "");
    HostProject project = project();
    FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(project);
    // With no provider set, refreshing leaves no "Framework" tool window registered.
    FrameworkStructureToolWindowFactory.refreshToolwindowState(project);
    assertNull(ToolWindowManager.getInstance(project).getToolWindow("Framework"), "no framework set");

    settings.setProvider(provider("yii"));
    settings.setMapping(FrameworkStructureUtils.guessFrameworkRootElements(ModuleManager.getInstance(project).getModules()[0], provider("yii")));
    // Once a provider and mapping are set, the same refresh registers the window.
    FrameworkStructureToolWindowFactory.refreshToolwindowState(project);
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow("Framework");
    // The first content holds a scroll pane whose viewport shows the tree. The builder behind that
    // tree supplies the structure the test walks, instead of the Swing model.
    JTree tree = (JTree)((JScrollPane)window.getContentManager().getContents()[0].getComponent()).getViewport().getView();
    AbstractTreeStructure structure = AbstractTreeBuilder.getBuilderFor(tree).getTreeStructure();

    // The root's first child is the node of the single module.
    Object module = structure.getChildElements(structure.getRootElement())[0];
    assertEquals(List.of("Application data", "components", "controllers", "extensions", "models", "messages", "views"), names(structure, module));
    // the controllers group holds what the modules' controllers folders hold, with the module's name
    Object[] moduleControllers = structure.getChildElements(child(structure, module, "controllers"));
    assertEquals("shop     ShopController.php", moduleControllers[0].toString());
    Object appData = child(structure, module, "Application data");
    // containsAll is used because the application data node may hold further folders, such as
    // utils. The names are printed if the check fails.
    assertTrue(names(structure, appData).containsAll(List.of("protected", "controllers", "views", "layouts")), names(structure, appData).toString());
    assertEquals(List.of("SiteController.php"), names(structure, child(structure, appData, "controllers")));

    // Turning the feature off removes the window on the next refresh.
    settings.setEnabled(false);
    FrameworkStructureToolWindowFactory.refreshToolwindowState(project);
    assertNull(ToolWindowManager.getInstance(project).getToolWindow("Framework"));
  }
}
