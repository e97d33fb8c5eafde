// Stand-in for the host's browser URL service: the file URL of the HTML file holding an element (no built-in web server).
package com.intellij.ide.browsers.impl;

import com.intellij.ide.browsers.WebBrowserService;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.xml.util.HtmlUtil;

import java.util.Collection;
import java.util.Collections;

public class WebBrowserServiceImpl extends WebBrowserService {
  @Override
  public Collection<Url> getUrlsToOpen(PsiElement element, boolean preferLocalUrl) {
    PsiFile file = element.getContainingFile();
    if (file == null || file.getVirtualFile() == null || !HtmlUtil.isHtmlFile(file.getVirtualFile())) return Collections.emptyList();
    return Collections.singletonList(Urls.newLocalFileUrl(file.getVirtualFile()));
  }

  public static Url getUrlForContext(PsiElement element) {
    Collection<Url> urls = element == null ? Collections.<Url>emptyList() : new WebBrowserServiceImpl().getUrlsToOpen(element, false);
    return urls.isEmpty() ? null : urls.iterator().next();
  }
}
