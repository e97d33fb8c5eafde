/*
 * Resolves a taglib uri to a TldDescriptorImpl by scanning TLD files. It reads first those under
 * the nearest WEB-INF folder, then those under each module library root's META-INF. The first file
 * whose taglib root has a uri tag equal to the request wins, so WEB-INF files take precedence over
 * library files. getNSDescriptor only delegates here.
 */
package com.intellij.jsp.impl;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlNSDescriptor;
import com.intellij.xml.XmlNSDescriptorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the tag library of a uri among the project's TLD files, where the JSP spec places them: under the WEB-INF of
 * the page's web root (the nearest folder above the page that holds a WEB-INF) and under META-INF of the module's
 * libraries.
 */
public class TldNSDescriptorProvider implements XmlNSDescriptorProvider {
  @Override
  public XmlNSDescriptor getNSDescriptor(String namespace, PsiFile file) {
    return findByUri(file, namespace);
  }

  public static TldDescriptorImpl findByUri(PsiFile context, String uri) {
    // The original file is used because a copy made for completion may lack a virtual file of its
    // own; its location decides which folders are scanned.
    PsiFile original = context == null ? null : context.getOriginalFile();
    VirtualFile page = original == null ? null : original.getVirtualFile();
    // A null context, a page with no virtual file, or a null or empty uri returns null without any
    // scanning.
    if (page == null || uri == null || uri.isEmpty()) return null;
    List<VirtualFile> tlds = new ArrayList<>();
    // Climbs from the page's own folder upward, and the break stops at the first WEB-INF that is a
    // folder, so an outer WEB-INF is never scanned.
    for (VirtualFile dir = page.getParent(); dir != null; dir = dir.getParent()) {
      VirtualFile webInf = dir.findChild("WEB-INF");
      if (webInf != null && webInf.isDirectory()) {
        collectTlds(webInf, tlds);
        break;
      }
    }
    Module module = ModuleUtilCore.findModuleForPsiElement(original);
    if (module != null) {
      // Library urls that resolve to no file, and roots without a META-INF, add nothing.
      for (String url : ModuleRootManager.getInstance(module).getModuleLibraryUrls()) {
        VirtualFile root = VirtualFileManager.getInstance().findFileByUrl(url);
        VirtualFile metaInf = root == null ? null : root.findChild("META-INF");
        if (metaInf != null) collectTlds(metaInf, tlds);
      }
    }
    for (VirtualFile tld : tlds) {
      PsiFile psi = original.getManager().findFile(tld);
      XmlTag taglib = psi instanceof XmlFile ? ((XmlFile)psi).getRootTag() : null;
      // Files that are not XML, or whose root is not taglib, are skipped. A TLD with no uri tag
      // has a null uri and never matches.
      if (taglib != null && "taglib".equals(taglib.getLocalName())) {
        TldDescriptorImpl descriptor = new TldDescriptorImpl(taglib);
        if (uri.equals(descriptor.getUri())) return descriptor;
      }
    }
    return null;
  }

  /**
   * Recurses into every subfolder and adds files whose extension is exactly the lower-case "tld".
   */
  private static void collectTlds(VirtualFile dir, List<VirtualFile> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) collectTlds(child, result);
      else if ("tld".equals(child.getExtension())) result.add(child);
    }
  }
}
