package com.intellij.javaee.web;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.jsp.WebDirectoryElement;

/**
 * Web paths: a path of a web application names the file at that path under one of its web facet's web roots.
 */
public class WebUtil {
  private static final WebUtil INSTANCE = new WebUtil();

  public static WebUtil getWebUtil() {
    return INSTANCE;
  }

  /** The element of the path ("/WEB-INF/a.jsp") in the facet's web roots, the first root that has it; null where none has. */
  public WebDirectoryElement findWebDirectoryElement(String path, WebFacet facet) {
    if (facet == null) return null;
    for (VirtualFile root : facet.getWebRoots()) {
      VirtualFile file = root.findFileByRelativePath(StringUtil.trimStart(path, "/"));
      if (file != null) {
        PsiFile psiFile = file.isDirectory() ? null : PsiManager.getInstance(facet.getModule().getProject()).findFile(file);
        return new WebDirectoryElementImpl(psiFile);
      }
    }
    return null;
  }

  private static final class WebDirectoryElementImpl extends FakePsiElement implements WebDirectoryElement {
    private final PsiFile myFile;

    WebDirectoryElementImpl(PsiFile file) {
      myFile = file;
    }

    @Override
    public PsiFile getOriginalFile() {
      return myFile;
    }
  }
}
