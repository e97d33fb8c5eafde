/*
 * Sets up a project with one Java module whose content root is the given folder, and writes test
 * files into that folder. write saves text to disk and returns the virtual file, psi parses that
 * file, and beans wraps a body in a beans root and returns its DOM file element.
 */
package com.intellij.spring.security;

import com.intellij.idea.HostProject;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.nio.file.Files;
import java.nio.file.Path;

/** A project with one module over a folder, the files the tests write there and the classes they declare. */
public class SecurityFixture {
  /**
   * Binds the sec and oauth2 prefixes, so test bodies can use security and OAuth2 elements without
   * declaring namespaces; only the start tag is here, and beans adds the closing tag.
   */
  public static final String BEANS = "<beans xmlns=\"http://www.springframework.org/schema/beans\" " +
                                     "xmlns:sec=\"http://www.springframework.org/schema/security\" " +
                                     "xmlns:oauth2=\"http://www.springframework.org/schema/security/oauth2\">";
  public final Path dir;
  public final HostProject project;
  public final Module module;
  public final LightJavaFile java;

  public SecurityFixture(Path dir) {
    this.dir = dir;
    project = new HostProject("security", dir.toString());
    module = ModuleManager.getInstance(project).newModule(dir.resolve("security.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // The content entry makes files written to dir part of the module, so module lookups for them
    // find it.
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    java = new LightJavaFile(project, null);
  }

  public VirtualFile write(String name, String text) throws Exception {
    // Writing replaces any existing file of that name.
    return LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve(name), text).toFile());
  }

  public PsiFile psi(String name, String text) throws Exception {
    return PsiManager.getInstance(project).findFile(write(name, text));
  }

  /** A beans file of the body (in the beans, security and OAuth2 namespaces). */
  public DomFileElement<Beans> beans(String name, String body) throws Exception {
    return DomManager.getDomManager(project).getFileElement((XmlFile)psi(name, BEANS + body + "</beans>"), Beans.class);
  }
}
