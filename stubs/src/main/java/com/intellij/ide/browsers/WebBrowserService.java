// Stand-in for the host's service that tells which URLs open an element in a browser: an HTML file opens as its file URL.
package com.intellij.ide.browsers;

import com.intellij.ide.browsers.impl.WebBrowserServiceImpl;
import com.intellij.psi.PsiElement;
import com.intellij.util.Url;

import java.util.Collection;

public abstract class WebBrowserService {
  private static final WebBrowserService INSTANCE = new WebBrowserServiceImpl();

  public static WebBrowserService getInstance() {
    return INSTANCE;
  }

  public abstract Collection<Url> getUrlsToOpen(PsiElement element, boolean preferLocalUrl) throws WebBrowserUrlProvider.BrowserException;
}
