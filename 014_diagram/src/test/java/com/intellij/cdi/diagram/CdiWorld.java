/*
 * Builds a small on-disk project for the diagram tests and offers helpers to annotate light PSI,
 * wrap classes as CDI beans, open a built model and list its node names. The constructor first
 * writes the folders and empty files, then looks them up through LocalFileSystem, then fills two
 * light Java files with classes. The public class fields let tests add members to the world and
 * compare beans against the model's nodes. open looks up the diagram provider registered for the
 * 014_diagram part, so each model runs through the plugin's own registration.
 */
package com.intellij.cdi.diagram;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.diagram.managers.CdiDiagramCategoryManager;
import com.intellij.cdi.manager.CdiDescriptorsFactory;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightModifierListOwner;
import com.intellij.psi.impl.light.LightPsiClass;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

/**
 * A project with one module: the CDI API in a library file, and an application in the module's
 * sources. Client injects Service (ServiceImpl), Repo (through setRepo), Config (a class, also made
 * by Factory.config()) and an unqualified InjectionPoint; Factory also produces List<Config>; Audit
 * is a decorator of Service; Lonely stands apart.
 */
public class CdiWorld {
  public final HostProject project;
  public final Module module;
  public final LightJavaFile sources;
  public final LightPsiClass service, serviceImpl, repo, config, factory, client, audit, lonely;

  /**
   * Builds the project in the given folder; each call needs its own folder, as it creates the
   * module and files there.
   */
  public CdiWorld(Path dir) throws IOException {
    project = new HostProject("cdi", dir.toString());
    // The folders and empty files must exist before file() runs, since findFileByPath returns null
    // for a path with nothing on disk.
    Files.createDirectories(dir.resolve("src/app"));
    Files.createDirectories(dir.resolve("lib"));
    Files.writeString(dir.resolve("src/app/App.java"), "");
    Files.writeString(dir.resolve("lib/Api.java"), "");
    module = ModuleManager.getInstance(project).newModule(dir.resolve("app.iml").toString(), "JAVA_MODULE");
    VirtualFile src = file(dir.resolve("src"));
    // The src folder is both content root and a non-test source folder, which makes the classes in
    // App.java module sources.
    ModuleRootManager.getInstance(module).addContentEntry(src).addSourceFolder(src, false);

    // The library file holds the CDI API annotation classes, kept apart from the application's
    // sources.
    LightJavaFile library = new LightJavaFile(project, file(dir.resolve("lib/Api.java")));
    for (String api : new String[]{"javax.inject.Inject", "javax.inject.Qualifier", "javax.enterprise.inject.Produces",
      "javax.decorator.Decorator", "javax.enterprise.inject.spi.InjectionPoint"}) {
      library.addClass(api, true);
    }

    sources = new LightJavaFile(project, file(dir.resolve("src/app/App.java")));
    service = sources.addClass("app.Service", true);
    serviceImpl = sources.addClass("app.ServiceImpl", false);
    // ServiceImpl takes Service as a super type, making it the class that Client's Service
    // injection resolves to.
    serviceImpl.addSuperType(type(service));
    repo = sources.addClass("app.Repo", false);
    config = sources.addClass("app.Config", false);
    factory = sources.addClass("app.Factory", false);
    annotate(factory.addMethod("config", type(config)), "javax.enterprise.inject.Produces");
    // The second producer returns List<Config>, built from the type's name with Config as its type
    // argument.
    annotate(factory.addMethod("configs", new LightClassType("java.util.List", project, type(config))), "javax.enterprise.inject.Produces");
    client = sources.addClass("app.Client", false);
    annotate(client.addField("service", type(service)), "javax.inject.Inject");
    // annotate returns the method it was given, so the parameter is added to the same setter.
    annotate(client.addMethod("setRepo", PsiType.VOID), "javax.inject.Inject").addParameter("repo", type(repo));
    annotate(client.addField("config", type(config)), "javax.inject.Inject");
    // The InjectionPoint type is made from its qualified name and not from a PsiClass.
    annotate(client.addField("point", new LightClassType("javax.enterprise.inject.spi.InjectionPoint", project)), "javax.inject.Inject");
    audit = annotate(sources.addClass("app.Audit", false), "javax.decorator.Decorator");
    annotate(audit.addField("delegate", type(service)), "javax.inject.Inject");
    lonely = sources.addClass("app.Lonely", false);
  }

  /**
   * Gives null when no file exists at the path.
   */
  private static VirtualFile file(Path path) {
    return LocalFileSystem.getInstance().findFileByPath(path.toString());
  }

  public static PsiClassType type(PsiClass psiClass) {
    return new LightClassType(psiClass);
  }

  /**
   * Adds each named annotation in the order given and returns the same element so calls chain;
   * with no names the element is returned unchanged.
   */
  public static <T extends LightModifierListOwner> T annotate(T element, String... annotations) {
    for (String a : annotations) element.getModifierList().addAnnotation(a);
    return element;
  }

  /**
   * Builds a new descriptor on each call; the tests compare these with assertEquals against the
   * model's elements.
   */
  public static CdiBeanDescriptor bean(PsiClass psiClass) {
    return CdiDescriptorsFactory.createCdiBeanDescriptor(psiClass);
  }

  /** The registered CDI diagram provider's model around the bean, opened in a builder and built. */
  @SuppressWarnings("unchecked")
  public DiagramDataModel<CdiBeanDescriptor> open(CdiBeanDescriptor root, boolean decorators) {
    // Takes the first registration of kind com.intellij.diagram.Provider in the part and fails
    // with NoSuchElementException when there is none.
    CdiDiagramProvider provider = (CdiDiagramProvider)PluginDescriptors.part("014_diagram").stream()
      .filter(r -> r.kind.equals("com.intellij.diagram.Provider")).findFirst().orElseThrow().instance();
    DiagramDataModel<CdiBeanDescriptor> model = provider.createDataModel(project, root, null);
    // The builder is attached to the model, which tests later read through getBuilder; the flag
    // turns the decorators category on or off.
    new DiagramBuilder(project, model).setCategoryEnabled(CdiDiagramCategoryManager.DECORATORS, decorators);
    // Refreshes once so the returned model already has its nodes and edges.
    model.refreshDataModel();
    return model;
  }

  /** The names of the nodes ("Client", or "Factory.configs" for a producer of its own). */
  public static Set<String> names(DiagramDataModel<CdiBeanDescriptor> model) {
    // A TreeSet keeps the names sorted and folds duplicates, so two nodes with the same name count
    // once.
    Set<String> result = new TreeSet<>();
    for (DiagramNode<CdiBeanDescriptor> node : model.getNodes()) {
      result.add(com.intellij.cdi.diagram.utils.CdiDiagramCommonUtils.getNodeName(node.getIdentifyingElement()));
    }
    return result;
  }
}
