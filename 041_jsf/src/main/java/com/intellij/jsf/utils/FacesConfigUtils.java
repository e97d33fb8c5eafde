/*
 * Finds a web facet's faces-config files in three places: WEB-INF/faces-config.xml, the files that
 * web.xml names in its javax.faces.CONFIG_FILES context parameter, and META-INF/faces-config.xml
 * in module libraries. Web paths are resolved against each of the facet's web roots in order, and
 * the first root holding the file wins. Every hit is turned into an XmlFile through PsiManager.
 * Missing files, and files that do not parse as XML, are dropped silently rather than reported.
 */
package com.intellij.jsf.utils;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * Where a web facet's faces-config files are: WEB-INF/faces-config.xml, the files web.xml names in its
 * javax.faces.CONFIG_FILES context parameter, and META-INF/faces-config.xml of the libraries.
 */
public class FacesConfigUtils {
  @NonNls public static final String FACES_CONFIG_PATH = "WEB-INF/faces-config.xml";
  @NonNls public static final String CONFIG_FILES_PARAM = "javax.faces.CONFIG_FILES";

  private FacesConfigUtils() {
  }

  /** Whether the file is a faces-config file (its DOM is a FacesConfig). */
  public static boolean isFacesConfig(XmlFile file) {
    // The DOM manager returns a file element only when the file maps to FacesConfig; a file with
    // any other root gives null and so false.
    return DomManager.getDomManager(file.getProject()).getFileElement(file, FacesConfig.class) != null;
  }

  @Nullable
  public static XmlFile getFacesConfigsFromWebInf(WebFacet webFacet) {
    // Returns the single match from the first web root that holds it, or null when no root has it
    // or it is not XML.
    return findWebFile(webFacet, FACES_CONFIG_PATH);
  }

  /** The faces-config files that WEB-INF/web.xml names (comma-separated web paths), those that exist. */
  public static List<XmlFile> getFacesConfigDefinedInWebXml(WebFacet webFacet) {
    List<XmlFile> result = new ArrayList<>();
    // web.xml is found like any other web path, so the first web root holding WEB-INF/web.xml is
    // used.
    XmlFile webXml = findWebFile(webFacet, "WEB-INF/web.xml");
    XmlTag root = webXml == null ? null : webXml.getRootTag();
    // With no web.xml, or a web.xml without a root tag, the result is an empty list.
    if (root == null) return result;
    for (XmlTag param : root.findSubTags("context-param")) {
      // Only context-param entries whose trimmed param-name equals the constant count; when
      // several such entries exist, all of them are read.
      if (!CONFIG_FILES_PARAM.equals(subTagText(param, "param-name"))) continue;
      // A missing param-value becomes empty text rather than null. For " /WEB-INF/a.xml,
      // /WEB-INF/b.xml " the split gives two paths, each trimmed; a path listed twice is added
      // twice.
      for (String path : StringUtil.split(StringUtil.notNullize(subTagText(param, "param-value")), ",")) {
        XmlFile file = findWebFile(webFacet, path.trim());
        // Paths that no web root resolves are skipped without notice.
        if (file != null) result.add(file);
      }
    }
    return result;
  }

  /** META-INF/faces-config.xml in the class roots of the module's libraries. */
  public static List<XmlFile> getFacesConfigsFromLibraries(WebFacet webFacet) {
    List<XmlFile> result = new ArrayList<>();
    // Only module library URLs are scanned, each one taken as a root to search for
    // META-INF/faces-config.xml; a URL with no virtual file is skipped.
    for (String url : ModuleRootManager.getInstance(webFacet.getModule()).getModuleLibraryUrls()) {
      VirtualFile root = VirtualFileManager.getInstance().findFileByUrl(url);
      XmlFile file = root == null ? null : xmlFile(webFacet, root.findFileByRelativePath("META-INF/faces-config.xml"));
      if (file != null) result.add(file);
    }
    return result;
  }

  @Nullable
  private static String subTagText(XmlTag tag, String name) {
    XmlTag subTag = tag.findFirstSubTag(name);
    // The value text is trimmed, so whitespace around a parameter name or value does not break the
    // comparison or the path lookup.
    return subTag == null ? null : subTag.getValue().getText().trim();
  }

  @Nullable
  private static XmlFile findWebFile(WebFacet webFacet, String path) {
    for (VirtualFile root : webFacet.getWebRoots()) {
      // trimStart drops one leading slash, so "/WEB-INF/a.xml" resolves relative to the root just
      // like "WEB-INF/a.xml".
      XmlFile file = xmlFile(webFacet, root.findFileByRelativePath(StringUtil.trimStart(path, "/")));
      if (file != null) return file;
    }
    return null;
  }

  @Nullable
  private static XmlFile xmlFile(WebFacet webFacet, @Nullable VirtualFile file) {
    // A null virtual file, or a PSI file that is not XML, both end as null through the instanceof
    // check.
    PsiFile psiFile = file == null ? null : PsiManager.getInstance(webFacet.getModule().getProject()).findFile(file);
    return psiFile instanceof XmlFile ? (XmlFile)psiFile : null;
  }
}
