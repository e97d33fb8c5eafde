/*
 * Reads the location attribute by splitting it on commas and resolving each part under every web
 * root of every web facet of the module, keeping the directories found. Writing back turns each
 * item into a path from the first web root that contains it, and joins these with commas.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The locations of mvc:resources, separated by commas: each a directory under the web roots of the module's web facets.
 */
public class ResourcesLocationConverter extends Converter<List<PsiFileSystemItem>> {
  @Override
  public List<PsiFileSystemItem> fromString(String s, ConvertContext context) {
    List<PsiFileSystemItem> result = new ArrayList<>();
    for (String location : s.split(",")) {
      // With no module there are no facets, so every location resolves to nothing.
      for (WebFacet facet : context.getModule() == null ? List.<WebFacet>of() : WebFacet.getInstances(context.getModule())) {
        for (VirtualFile root : facet.getWebRoots()) {
          // The leading "/" is dropped, so "/static" is looked up as static under each root; a
          // location found under two roots adds two directories.
          VirtualFile directory = root.findFileByRelativePath(StringUtil.trimStart(location.trim(), "/"));
          PsiDirectory psiDirectory = directory == null ? null : PsiManager.getInstance(context.getProject()).findDirectory(directory);
          if (psiDirectory != null) result.add(psiDirectory);
        }
      }
    }
    return result;
  }

  @Override
  public String toString(List<PsiFileSystemItem> items, ConvertContext context) {
    return items.stream().map(item -> toLocation(item, context)).collect(Collectors.joining(","));
  }

  private static String toLocation(PsiFileSystemItem item, ConvertContext context) {
    VirtualFile file = item.getVirtualFile();
    if (file != null && context.getModule() != null) {
      for (WebFacet facet : WebFacet.getInstances(context.getModule())) {
        for (VirtualFile root : facet.getWebRoots()) {
          String path = VfsUtilCore.getRelativePath(file, root, '/');
          if (path != null) return "/" + path;
        }
      }
    }
    // An item under no web root, or with no module, falls back to its bare name.
    return item.getName();
  }
}
