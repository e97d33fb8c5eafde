package com.jetbrains.javascript.debugger;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * File and URL questions of the JavaScript debugger.
 */
public final class JsFileUtil {
  private static final int MAX_TITLE_LENGTH = 80;

  private JsFileUtil() {
  }

  public static boolean isHtmlOrJavaScript(VirtualFile file) {
    String extension = FileUtilRt.getExtension(file.getName()).toLowerCase();
    return extension.equals("html") || extension.equals("htm") || extension.equals("xhtml") || extension.equals("js");
  }

  /** The stand-in host runs no built-in web server, so no URL is served by it. */
  public static boolean isOnBuiltInWebServer(String url) {
    return false;
  }

  /** A browser that runs web pages without an extension: none among the host's browsers. */
  public static boolean isWebKitRuntime(WebBrowser browser) {
    return false;
  }

  /** Long titles keep their end: "..." and the last characters. */
  public static String trimTitle(String title) {
    return title.length() <= MAX_TITLE_LENGTH ? title : "..." + title.substring(title.length() - MAX_TITLE_LENGTH + 3);
  }
}
