/*
 * Writes small Java sources into a temporary directory, compiles them with the system compiler
 * into out, and sets up a one-module project whose only source folder is src. It then builds the
 * class matrix and checks the result: only classes with a source in the module become nodes, the
 * uses become weighted edges, and the tree runs module, package, class. A missing set of class
 * files or a cancelled progress gives no model.
 */
package com.intellij.dsm.model.classes;

import com.intellij.analysis.AnalysisScope;
import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.model.DsmUserDataKeys;
import com.intellij.idea.HostProject;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.gga.graph.maps.DataGraph;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class ClassesDsmModelBuilderTest {
  /**
   * JUnit creates a fresh temporary directory for each test method.
   */
  @TempDir Path root;

  /** A project with module m: sources in src, classes compiled into out. */
  private HostProject project(String... sources) throws IOException {
    // Sources come as pairs of relative path and content, and all go to one compiler run so they
    // can refer to each other.
    List<String> args = new ArrayList<>(List.of("-d", root.resolve("out").toString()));
    for (int i = 0; i < sources.length; i += 2) {
      Path file = root.resolve(sources[i]);
      Files.createDirectories(file.getParent());
      Files.writeString(file, sources[i + 1]);
      args.add(file.toString());
    }
    // src and out must exist even with no sources, because findFileByIoFile finds only existing
    // files.
    Files.createDirectories(root.resolve("src"));
    Files.createDirectories(root.resolve("out"));
    // The compiler returns 0 on success; the null streams fall back to the standard ones.
    if (sources.length > 0) assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

    HostProject project = new HostProject("dsm", root.toString());
    // The module file name m.iml gives the module its name m, the name the tree is later checked
    // for.
    Module m = ModuleManager.getInstance(project).newModule(root.resolve("m.iml").toString(), "JAVA_MODULE");
    LocalFileSystem fs = LocalFileSystem.getInstance();
    // The content root is the whole directory, but only src is a source folder (false marks it as
    // not a test folder). gen/p/G.java is therefore compiled without being a module source.
    ModuleRootManager.getInstance(m).addContentEntry(fs.findFileByIoFile(root.toFile()))
      .addSourceFolder(fs.findFileByIoFile(root.resolve("src").toFile()), false);
    CompilerModuleExtension.getInstance(m).setCompilerOutputPath(VfsUtilCore.pathToUrl(root.resolve("out").toString()));
    return project;
  }

  @Test
  void buildsClassMatrixFromCompiledClassesWithSourcesInScope() throws IOException {
    // C's anonymous Runnable compiles to p.C$1, and G in gen uses A without being a module source.
    HostProject project = project("src/p/A.java", "package p; public class A { B b; void f() { new C().run(); } }",
                                  "src/p/B.java", "package p; public class B { A a; }",
                                  "src/p/C.java", "package p; public class C { Runnable r = new Runnable() { public void run() { } }; void run() { } }",
                                  "gen/p/G.java", "package p; public class G { A a; }");
    AnalysisScope scope = new AnalysisScope(project);

    DsmModel<ClassNode> model = new ClassesDsmModelBuilder(project, scope, new EmptyProgressIndicator()).buildDsmModel();

    assertNotNull(model);
    // The model keeps the very scope it was built over.
    assertSame(scope, model.getUserData(DsmUserDataKeys.ANALYSIS_SCOPE));
    DataGraph<ClassNode, Integer> graph = model.getGraph();
    List<String> names = new ArrayList<>();
    for (int v = 0; v < graph.size(); v++) names.add(graph.getNode(v).className);
    // G.class has no source in the module, so it is left out; the anonymous C$1 maps to C.java.
    assertEquals(List.of("p.A", "p.B", "p.C", "p.C$1"), names.stream().sorted().toList());
    // All nodes share module m, so the first node's module serves to build the ClassNode keys
    // passed to edge.
    Module m = graph.getNode(0).module;
    // B's one field of type A gives weight 1. A's creation of C and call on it are only checked to
    // exist, and C never uses A.
    assertEquals(1, graph.edge(new ClassNode("p.B", m), new ClassNode("p.A", m)));
    assertNotNull(graph.edge(new ClassNode("p.A", m), new ClassNode("p.C", m)));
    assertNotNull(graph.edge(new ClassNode("p.C$1", m), new ClassNode("p.C", m)));
    assertNull(graph.edge(new ClassNode("p.C", m), new ClassNode("p.A", m)));

    // The root's first child is module m, and m's first child is package p, with A, B, C and C$1,
    // A first.
    DsmTreeStructure.TreeNode<ClassNode> module = model.getTreeStructure().getRoot().getChildren().get(0);
    DsmTreeStructure.TreeNode<ClassNode> aPackage = module.getChildren().get(0);
    assertEquals("m", module.getShortName());
    assertEquals("p", aPackage.getShortName());
    assertEquals(4, aPackage.getChildren().size());
    assertEquals("A", aPackage.getChildren().get(0).getShortName());
  }

  @Test
  void givesNoModelWithoutClassFilesOrWhenCancelled() throws IOException {
    // An output folder with no class files gives null.
    assertNull(new ClassesDsmModelBuilder(project(), new AnalysisScope(project()), new EmptyProgressIndicator()).buildDsmModel());

    HostProject project = project("src/p/A.java", "package p; public class A { }");
    EmptyProgressIndicator indicator = new EmptyProgressIndicator();
    // Cancelling before the build starts gives null even though A.class exists.
    indicator.cancel();
    assertNull(new ClassesDsmModelBuilder(project, new AnalysisScope(project), indicator).buildDsmModel());
  }
}
