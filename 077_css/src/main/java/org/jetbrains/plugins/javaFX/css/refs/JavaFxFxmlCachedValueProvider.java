/*
 * Builds, on each call, a map from each FXML file to the stylesheets that code attaches to it, and
 * answers the reverse question for one stylesheet. attachments finds the project's Application
 * subclasses and scans each method's source text for quoted .fxml and .css names. It resolves
 * those names with JavaFxCSSUtil.resolve from the class's folder and pairs each FXML name of a
 * class with each stylesheet name of that class. getAttached searches that map for the entries
 * that contain the given stylesheet; nothing is kept between calls.
 */
package org.jetbrains.plugins.javaFX.css.refs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ClassInheritorsSearch;
import com.intellij.psi.util.PsiUtilCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stylesheets attached in code: an Application subclass of the project loads the FXML files and adds the stylesheets
 * that string literals in its methods name ("main.fxml", "app.css", from the class's folder); each such stylesheet is
 * attached to each such FXML file.
 */
public class JavaFxFxmlCachedValueProvider {
  /**
   * Group 1 is the quoted name without its quotes and group 2 the extension; a literal
   * "css/app.css" gives css/app.css and css. A name that itself contains a quote never matches.
   */
  private static final Pattern RESOURCE = Pattern.compile("\"([^\"]+\\.(fxml|css))\"");

  /** The FXML files the stylesheet is attached to. */
  public static PsiFile[] getAttached(PsiFile stylesheetFile) {
    final VirtualFile stylesheet = PsiUtilCore.getVirtualFile(stylesheetFile);
    final List<PsiFile> result = new ArrayList<PsiFile>();
    final PsiManager manager = PsiManager.getInstance(stylesheetFile.getProject());
    for (Map.Entry<VirtualFile, Set<VirtualFile>> entry : attachments(stylesheetFile.getProject()).entrySet()) {
      // An FXML file for which the manager finds no PSI file is dropped from the result.
      final PsiFile fxml = entry.getValue().contains(stylesheet) ? manager.findFile(entry.getKey()) : null;
      if (fxml != null) {
        result.add(fxml);
      }
    }
    return result.toArray(PsiFile.EMPTY_ARRAY);
  }

  /** FXML file -> the stylesheets attached to it. */
  static Map<VirtualFile, Set<VirtualFile>> attachments(Project project) {
    final Map<VirtualFile, Set<VirtualFile>> result = new HashMap<VirtualFile, Set<VirtualFile>>();
    // Without the JavaFX Application class in any scope there can be no attachments, so an empty
    // map is returned.
    final PsiClass appClass = JavaPsiFacade.getInstance(project).findClass("javafx.application.Application", GlobalSearchScope.allScope(project));
    if (appClass == null) {
      return result;
    }
    // The true flag asks for all inheritors, not only direct subclasses, but only classes in
    // project scope are searched.
    for (PsiClass application : ClassInheritorsSearch.search(appClass, GlobalSearchScope.projectScope(project), true).findAll()) {
      final VirtualFile classFile = PsiUtilCore.getVirtualFile(application.getContainingFile());
      final Set<VirtualFile> fxmls = new LinkedHashSet<VirtualFile>();
      final Set<VirtualFile> stylesheets = new LinkedHashSet<VirtualFile>();
      for (PsiMethod method : application.getMethods()) {
        final Matcher matcher = RESOURCE.matcher(method.getText());
        // A class with no virtual file has no folder to resolve from, so its literals are skipped.
        while (classFile != null && matcher.find()) {
          // Names resolve from the class's folder, or from the source root when they start with
          // "/"; names that resolve to no file are dropped.
          final VirtualFile file = JavaFxCSSUtil.resolve(project, classFile.getParent(), matcher.group(1));
          if (file != null) {
            (matcher.group(2).equals("css") ? stylesheets : fxmls).add(file);
          }
        }
      }
      for (VirtualFile fxml : fxmls) {
        // Classes that load the same FXML file merge their stylesheets into one set in first-seen
        // order. An FXML file loaded by a class with no stylesheets still gets an empty entry.
        result.computeIfAbsent(fxml, f -> new LinkedHashSet<VirtualFile>()).addAll(stylesheets);
      }
    }
    return result;
  }
}
