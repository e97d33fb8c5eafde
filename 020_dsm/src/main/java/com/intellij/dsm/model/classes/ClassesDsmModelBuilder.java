/*
 * Builds a class-level dependency model from compiled class files. buildDsmModel first gathers
 * class files per module in one of two ways. For the out-of-process build it walks the output
 * paths with java.io and matches each class to a source through SourcesFinder. Otherwise it walks
 * the virtual output directories through the compiler's output-to-source mapping. In both cases
 * only classes whose source file lies in the analysis scope are counted. Every file is then parsed
 * with ASM into one shared DependencyVisitor, and computeGraph turns the visitor's per-class map
 * of referenced names into a directed graph whose targets are resolved to modules. The method
 * returns null when no classes are found or the run is cancelled.
 */
package com.intellij.dsm.model.classes;

import com.intellij.analysis.AnalysisScope;
import com.intellij.compiler.CompilerWorkspaceConfiguration;
import com.intellij.dsm.DsmBundle;
import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.model.DsmUserDataKeys;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.compiler.CompilerManager;
import com.intellij.openapi.compiler.CompilerPaths;
import com.intellij.openapi.compiler.OutputToSourceMapping;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.SourceFolder;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileVisitor;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.SmartList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.ClassReader;

public class ClassesDsmModelBuilder {
  private static final Logger LOG = Logger.getInstance("#com.intellij.dsm.model.classes.ClassesDsmModelBuilder");

  /**
   * The suffix is used both to pick class files and to strip them down to class paths.
   */
  @NonNls static final String CLASS_SUFFIX = ".class";

  private final Project myProject;
  private final AnalysisScope myScope;
  private final ProgressIndicator myProgressIndicator;

  public ClassesDsmModelBuilder(final Project project, final AnalysisScope scope, ProgressIndicator progressIndicator) {
    myProject = project;
    myScope = scope;
    myProgressIndicator = progressIndicator;
  }

  @Nullable
  public DsmModel<ClassNode> buildDsmModel() {
    // This map is filled by the chosen collector; each module's list is later fed to the visitor
    // in one pass.
    Map<Module, List<File>> classFiles = new HashMap<Module, List<File>>();

    // The collector depends on the build mode. Both collectors return the number of files they
    // added, and that number becomes the progress denominator.
    int totalClassCount =
      CompilerWorkspaceConfiguration.getInstance(myProject).useOutOfProcessBuild() ? collectIOClassFiles(classFiles) : collectClassFiles(classFiles);


    if (totalClassCount == 0) {
      // The error dialog is queued onto the Swing event thread and the method returns null without
      // building a model.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          Messages.showErrorDialog(myProject, DsmBundle.message("no.class.files.were.found.n.dsm.analysis.can.t.be.performed"),
                                   DsmBundle.message("no.classes.found"));
        }
      });
      return null;
    }

    myProgressIndicator.setIndeterminate(false);
    myProgressIndicator.setText(DsmBundle.message("analyzing.class.files"));
    myProgressIndicator.setFraction(0);

    // One visitor accumulates the dependencies of all files. setCurrentModule must run before each
    // module's files so the visitor can tell which module a class belongs to.
    DependencyVisitor v = new DependencyVisitor();

    int progress = 0;
    for (Module module : classFiles.keySet()) {
      v.setCurrentModule(module);
      final List<File> files = classFiles.get(module);
      for (File file : files) {
        try {
          // Cancellation is checked once per file and turns into a null result instead of
          // propagating.
          myProgressIndicator.checkCanceled();
        }
        catch (ProcessCanceledException e) {
          return null;
        }
        try {
          processFile(file, v);
        }
        catch (IOException e) {
          // A file that cannot be read is logged and skipped, so one bad file does not stop the
          // analysis.
          LOG.warn(e);
        }
        finally {
          // Progress advances in finally, so failed files still count. Example: after 3 of 4 files
          // the fraction is 0.75.
          progress++;
          myProgressIndicator.setFraction((double)progress / totalClassCount);
          myProgressIndicator.setText2(v.myCurrentClassName);
        }
      }
    }

    myProgressIndicator.setIndeterminate(true);
    myProgressIndicator.setText(DsmBundle.message("building.dependency.matrix"));

    // The map runs from each analysed class node to the names of the classes it references, each
    // with an Integer weight.
    final Map<ClassNode, Map<String, Integer>> depMap = v.getDependencies().getMap();
    DataGraph<ClassNode, Integer> depGraph = computeGraph(depMap);
    final DsmTreeStructure<ClassNode> nodesTreeStructure = new ClassesTopToBottomTreeStructure(depGraph);

    DsmModelImpl<ClassNode> model = new DsmModelImpl<ClassNode>(depGraph, nodesTreeStructure, ClassNode.class);
    // The scope is stored on the model so it can be read back from the model later.
    model.putUserData(DsmUserDataKeys.ANALYSIS_SCOPE, myScope);
    return model;
  }

  private static void processFile(final File file, DependencyVisitor v) throws IOException {
    final InputStream is = openStream(file);
    // A file that vanished after collection yields null and is skipped without an error.
    if (is == null) return;
    try {
      ClassReader cr = new ClassReader(is);
      // SKIP_FRAMES tells ASM not to expand stack map frames, which the visitor does not need.
      cr.accept(v, ClassReader.SKIP_FRAMES);
    }
    catch (IOException e) {
      LOG.warn(e);
    }
    finally {
      // The stream is closed on every path once it has been opened.
      is.close();
    }
  }

  @Nullable
  private static InputStream openStream(final File file) throws IOException {
    try {
      // The stream is buffered because ClassReader reads the whole class from it.
      return new BufferedInputStream(new FileInputStream(file));
    }
    catch (FileNotFoundException e) {
      return null;
    }
  }

  private DataGraph<ClassNode, Integer> computeGraph(final Map<ClassNode, Map<String, Integer>> depMap) {
    //if myClassName has multiple instances in the project moduleMap.get("myClassName") == null
    //use it if it is in use and get it context if not found on the module
    final Set<String> multipleClasses = new HashSet<String>();
    final Map<String, Module> moduleMap = new HashMap<String, Module>();
    for (ClassNode node : depMap.keySet()) {
      Module module = node.module;
      String className = node.className;
      assert module != null;
      if (moduleMap.containsKey(className)) {
        moduleMap.remove(className);
        multipleClasses.add(className);
      }
      else {
        if (!multipleClasses.contains(className)) {
          moduleMap.put(className, module);
        }
      }
    }

    // The graph is sized to the analysed classes, and every node is placed at an index given by
    // the key set's iteration order.
    final DataGraphImpl<ClassNode, Integer> result = new DataGraphImpl<ClassNode, Integer>(depMap.size(), true);
    ClassNode[] allNodes = depMap.keySet().toArray(new ClassNode[depMap.keySet().size()]);

    int v = 0;
    for (ClassNode node : allNodes) {
      result.setNode(v, node);
      v++;
    }

    Application application = ApplicationManager.getApplication();
    for (ClassNode node : depMap.keySet()) {
      final Module module = node.module;
      assert module != null;
      Map<String, Integer> deps = depMap.get(node);
      for (String toName : deps.keySet()) {
        final String toName1 = toName;
        // A one-element array lets the read-action Runnable hand the resolved module back.
        final Module[] toModule = {moduleMap.get(toName)};
        if (toModule[0] == null) {
          // A name that is neither mapped nor ambiguous was not among the collected classes, so
          // its dependency is dropped.
          if (!multipleClasses.contains(toName)) continue; //class outside the scope
          // An ambiguous target is resolved under a read action by looking it up with PSI in the
          // source module's runtime scope. The module that owns the class found there is used.
          application.runReadAction(new Runnable() {
            public void run() {
              final PsiClass aClass = JavaPsiFacade.getInstance(myProject).findClass(toName1, module.getModuleRuntimeScope(false));
              if (aClass == null) return;
              toModule[0] = ModuleUtilCore.findModuleForPsiElement(aClass);
            }
          });
        }
        if (toModule[0] == null) continue; //class outside the scope
        // The edge weight is the value the visitor recorded for this target name.
        result.insert(node, new ClassNode(toName, toModule[0]), deps.get(toName));
      }
    }
    return result;
  }

  private int collectClassFiles(final Map<Module, List<File>> classFiles) {
    // Using an int array lets the Runnable update the counter.
    final int[] totalFiles = {0};
    // The whole walk runs in a read action because it queries the VFS, module roots and the
    // compiler's output mapping.
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
        myProgressIndicator.setIndeterminate(true);
        myProgressIndicator.setText(DsmBundle.message("collecting.class.files"));
        final Set<VirtualFile> finishedFiles = new HashSet<VirtualFile>();
        OutputToSourceMapping outputToSourceMapping = CompilerManager.getInstance(myProject).getJavaCompilerOutputMapping();
        for (Module module : ModuleManager.getInstance(myProject).getModules()) {
          List<VirtualFile> files = new ArrayList<VirtualFile>();
          VirtualFile production = CompilerPaths.getModuleOutputDirectory(module, false);
          if (production != null) {
            collectClassFiles(production, files);
          }

          if (myScope.isIncludeTestSource()) {
            VirtualFile tests = CompilerPaths.getModuleOutputDirectory(module, true);
            // The test output is skipped when it is the same directory as the production output,
            // so it is not walked twice.
            if (tests != null && !tests.equals(production)) {
              collectClassFiles(tests, files);
            }
          }
          if (!files.isEmpty()) {
            for (VirtualFile classFile : files) {
              // don't analyze the same class file twice
              if (!finishedFiles.add(classFile)) continue;
              // A class is kept only if its source path is known, the source file exists, lies in
              // the scope and belongs to a module. The file is filed under the source's module,
              // which may not be the module being iterated.
              String sourcePath = outputToSourceMapping.getSourcePath(classFile.getPath());
              if (sourcePath == null) {
                continue;
              }
              VirtualFile sourceFile = LocalFileSystem.getInstance().findFileByPath(sourcePath);
              if (sourceFile == null || !myScope.contains(sourceFile)) continue;
              Module m = ModuleUtilCore.findModuleForFile(sourceFile, myProject);
              if (m == null) continue;

              addFile(VfsUtilCore.virtualToIoFile(classFile), m, classFiles);
              totalFiles[0]++;
            }
          }
        }
      }
    });
    return totalFiles[0];
  }

  private int collectIOClassFiles(final Map<Module, List<File>> classFiles) {
    final int[] totalFiles = {0};
    // The java.io variant runs its module and PSI lookups in a read action and counts the files
    // each root contributes.
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
        myProgressIndicator.setIndeterminate(true);
        myProgressIndicator.setText(DsmBundle.message("collecting.class.files"));
        final Module[] modules = ModuleManager.getInstance(myProject).getModules();
        for (Module module : modules) {
          // Each module gets its own SourcesFinder, and every class under that module's outputs is
          // filed under that module.
          SourcesFinder finder = new SourcesFinder(module);
          final String production = CompilerPaths.getModuleOutputPath(module, false);
          final File productionRoot = production != null ? new File(production) : null;
          if (productionRoot != null) {
            totalFiles[0] += collectClassFiles("", productionRoot, false, finder, classFiles);
          }
          if (myScope.isIncludeTestSource()) {
            final String tests = CompilerPaths.getModuleOutputPath(module, true);
            if (tests != null) {
              final File testRoot = new File(tests);
              // The test root is skipped when it is the same file as the production root.
              if (!FileUtil.filesEqual(testRoot, productionRoot)) {
                totalFiles[0] += collectClassFiles("", testRoot, true, finder, classFiles);
              }
            }
          }
        }
      }
    });
    return totalFiles[0];
  }

  private static void addFile(File classFile, Module m, Map<Module, List<File>> files) {
    // A module's list is created the first time that module gets a file.
    List<File> moduleFiles = files.get(m);
    if (moduleFiles == null) {
      moduleFiles = new ArrayList<File>();
      files.put(m, moduleFiles);
    }
    moduleFiles.add(classFile);
  }

  private static void collectClassFiles(final VirtualFile dir, final List<VirtualFile> files) {
    // Returning true continues the walk into subdirectories, so every nested .class file that is
    // not a directory is gathered.
    VfsUtilCore.visitChildrenRecursively(dir, new VirtualFileVisitor() {
      @Override
      public boolean visitFile(@NotNull VirtualFile file) {
        if (!file.isDirectory() && file.getName().endsWith(CLASS_SUFFIX)) {
          files.add(file);
        }
        return true;
      }
    });
  }

  /**
   * Walks a directory tree with java.io and builds a '/'-separated path relative to the output
   * root. A null from listFiles means the entry is not a listable directory, so it is treated as a
   * file. Example: root/com/x/A$1.class gives relativePath "com/x/A$1.class" and class path
   * "com/x/A$1". That class path is matched to a source, and if the source is in scope the file is
   * added.
   */
  private int collectClassFiles(final String relativePath,
                                final File file,
                                final boolean isTests,
                                SourcesFinder finder, final Map<Module, List<File>> container) {
    int collected = 0;
    final File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        collected += collectClassFiles(relativePath.isEmpty() ? child.getName() : relativePath + "/" + child.getName(), child, isTests,
                                       finder, container);
      }
    }
    else {
      if (relativePath.endsWith(CLASS_SUFFIX)) {
        String path = relativePath.substring(0, relativePath.length() - CLASS_SUFFIX.length());
        VirtualFile srcFile = finder.findSourceFile(path, isTests);
        if (srcFile != null && myScope.contains(srcFile)) {
          addFile(file, finder.getModule(), container);
          collected++;
        }
      }
    }
    return collected;
  }

  /**
   * Finds the source files of one module's classes. Its source roots are split into production and
   * test roots, and each root carries its package prefix as a path.
   */
  private static class SourcesFinder {
    private final Module myModule;
    private final Collection<Pair<VirtualFile, String>> myProductionRoots = new SmartList<Pair<VirtualFile, String>>();
    private final Collection<Pair<VirtualFile, String>> myTestRoots = new SmartList<Pair<VirtualFile, String>>();
    private final GlobalSearchScope myProductionScope;
    private final GlobalSearchScope myTestScope;

    SourcesFinder(Module module) {
      myModule = module;
      myProductionScope = myModule.getModuleScope(false);
      // The test scope excludes the production scope, so test lookups find only classes from test
      // sources.
      myTestScope = myModule.getModuleScope(true).intersectWith(GlobalSearchScope.notScope(myProductionScope));

      final ModuleRootManager rootManager = ModuleRootManager.getInstance(module);
      for (final ContentEntry entry : rootManager.getContentEntries()) {
        for (final SourceFolder folder : entry.getSourceFolders()) {
          final VirtualFile srcRoot = folder.getFile();
          if (srcRoot != null) {
            final Collection<Pair<VirtualFile, String>> container = folder.isTestSource()? myTestRoots : myProductionRoots;
            // The package prefix becomes a path with a trailing slash. Example: "com.foo" becomes
            // "com/foo/", and an empty prefix stays empty.
            String prefix = folder.getPackagePrefix().replace('.', '/');
            if (!prefix.isEmpty() && !prefix.endsWith("/")) {
              prefix = prefix + "/";
            }
            container.add(Pair.create(srcRoot, prefix));
          }
        }
      }
    }

    Module getModule() {
      return myModule;
    }

    /**
     * Finds source file by relative class path, first looking directly in the source roots and then
     * falling back to PsiClass resolve.
     * @param relativePath path to class, taken from corresponding .class file name, with '/' separators and without .class extension
     * @param inTests true if class is expected to be in test module's source root
     * @return found source file or null, if couldn't be found
     */
    VirtualFile findSourceFile(final String relativePath, final boolean inTests) {
      final Collection<Pair<VirtualFile, String>> roots = inTests? myTestRoots : myProductionRoots;
      if (roots.isEmpty()) {
        return null;
      }

      // A class in the default package has no slash, so its directory path is empty and the class
      // name is the whole path.
      final int idx = relativePath.lastIndexOf("/");
      final String parentDirPath = idx >= 0 ? relativePath.substring(0, idx) : "";
      final String className = idx >= 0 ? relativePath.substring(idx + 1) : relativePath;

      // The prefix must be stripped before walking the root. Example: with prefix "com/foo/", the
      // class path "com/foo/bar/A$B" looks in directory "bar" for "A$B". A root whose prefix does
      // not start the path is skipped.
      for (Pair<VirtualFile, String> root : roots) {
        final String prefix = root.second;
        String dirPath = parentDirPath;
        if (!prefix.isEmpty()) {
          if (!parentDirPath.startsWith(prefix)) {
            continue;
          }
          dirPath = parentDirPath.substring(prefix.length());
        }

        VirtualFile parentDir = root.first.findFileByRelativePath(dirPath);
        if (parentDir == null) {
          continue;
        }
        VirtualFile srcFile = findFileByClassName(parentDir, className);
        if (srcFile != null) {
          return srcFile;
        }
      }

      // try to resolve with java facilities

      final JavaPsiFacade facade = JavaPsiFacade.getInstance(myModule.getProject());
      final GlobalSearchScope scope = inTests? myTestScope : myProductionScope;

      // The PSI fallback drops one '$' segment at a time until a class resolves. Example:
      // "com.foo.A$B$1", then "com.foo.A$B", then "com.foo.A".
      String qName = relativePath.replace('/', '.');
      while (true) {
        final PsiClass aClass = facade.findClass(qName, scope);
        if (aClass != null) {
          final PsiFile containingFile = aClass.getOriginalElement().getContainingFile();
          final VirtualFile srcFile = containingFile != null? containingFile.getVirtualFile() : null;
          if (srcFile != null) {
            return srcFile;
          }
        }
        final int dollarIndex = qName.lastIndexOf("$");
        if (dollarIndex < 0) {
          break;
        }
        qName = qName.substring(0, dollarIndex);
      }

      return null;
    }


    @Nullable
    private VirtualFile findFileByClassName(VirtualFile parent, final String className) {
      String name = className;
      while (true) {
        final VirtualFile[] children = parent.getChildren();
        for (VirtualFile file : children) {
          if (FileUtil.PATH_HASHING_STRATEGY.equals(name, file.getNameWithoutExtension())) {
            return file;
          }
        }
        final int dollarIndex = name.lastIndexOf("$");
        if (dollarIndex < 0) {
          return null;
        }
        name = name.substring(0, dollarIndex);
      }
    }

  }

}
