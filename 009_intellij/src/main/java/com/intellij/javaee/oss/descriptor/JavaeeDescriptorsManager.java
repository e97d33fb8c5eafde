package com.intellij.javaee.oss.descriptor;

import com.intellij.facet.Facet;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The server-specific descriptors of an integration: each root element class with the name of its file, which a
 * facet's module holds in its content (such as WEB-INF/jetty-web.xml).
 */
public class JavaeeDescriptorsManager {
  private final Map<Class<? extends JavaeeDomModelElement>, String> myFileNames = new HashMap<Class<? extends JavaeeDomModelElement>, String>();

  public void addItem(Class<? extends JavaeeDomModelElement> rootClass, String fileName) {
    myFileNames.put(rootClass, fileName);
  }

  /** A descriptor (the class of its DOM file description) with its root element class and its file's name without ".xml". */
  public void addItem(Class<?> descriptorClass, Class<? extends JavaeeDomModelElement> rootClass, String name) {
    addItem(rootClass, name + ".xml");
  }

  /** The root of the facet's descriptor of the class; null where the facet's module holds no such file. */
  @Nullable
  public <T extends JavaeeDomModelElement> T getRootElement(Class<T> rootClass, @Nullable JavaeeFacet facet) {
    String fileName = myFileNames.get(rootClass);
    if (!(facet instanceof Facet) || fileName == null) return null;
    for (ContentEntry entry : ModuleRootManager.getInstance(((Facet<?>)facet).getModule()).getContentEntries()) {
      VirtualFile file = entry.getFile() == null ? null : find(entry.getFile(), fileName);
      PsiFile psiFile = file == null ? null : PsiManager.getInstance(((Facet<?>)facet).getModule().getProject()).findFile(file);
      DomFileElement<T> element = psiFile instanceof XmlFile ? DomManager.getDomManager(psiFile.getProject()).getFileElement((XmlFile)psiFile, rootClass) : null;
      if (element != null) return element.getRootElement();
    }
    return null;
  }

  private static VirtualFile find(VirtualFile dir, String fileName) {
    VirtualFile[] found = new VirtualFile[1];
    VfsUtilCore.visitChildrenRecursively(dir, new VirtualFileVisitor() {
      public boolean visitFile(VirtualFile file) {
        if (!file.isDirectory() && file.getName().equals(fileName)) found[0] = file;
        return found[0] == null;
      }
    });
    return found[0];
  }
}
