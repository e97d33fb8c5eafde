/*
 * Supplies the text, location, icon and colouring used to show a JavaScript named element,
 * optionally within a known namespace. The location string is chosen by the kind of element: a
 * namespace with a non-empty qualified name, an enclosing class, a package derived from a
 * qualified name, or a file description. File descriptions come from getFileName, which can
 * replace the file name with a shortened library or SDK name and can append the path relative to a
 * source or content root. Deprecated index items get the deprecated text attributes.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.impl.CompositeRootCollection;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.navigation.ColoredItemPresentation;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.JdkOrderEntry;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.StandardFileSystems;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.File;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class JSItemPresentation implements ColoredItemPresentation {
  private final JSNamedElement myElement;
  private final JSNamespace myNamespace;

  public JSItemPresentation(JSNamedElement elementProxy, JSNamespace namespace) {
    myElement = elementProxy;
    myNamespace = namespace;
  }

  /**
   * Elements without a name are shown as "<anonymous>".
   */
  public String getPresentableText() {
    final String name = myElement.getName();
    return (name != null) ? name : "<anonymous>";
  }

  @Nullable
  public String getLocationString() {
    final PsiFile psiFile = myElement.getContainingFile();
    boolean showPathInformation = true;

    // With a namespace, the result is "qualifiedName (fileName)"; if the namespace's qualified
    // name is null or empty, control falls through to the function-expression and plain file-name
    // cases below.
    if (myNamespace != null) {
      StringBuilder presentation = new StringBuilder();
      String location = myNamespace.getQualifiedName();
      String fileName;

      if (myElement instanceof JSNamedElementProxy) {
        final JSNamedElementIndexItemBase.NamedItemType type = ((JSNamedElementProxy)myElement).getType();

        // Namespaces, member functions, classes, member variables and anything in an ECMAScript 4
        // file show the plain file name rather than the library name; this flag also carries into
        // the fallback at the end.
        if (type == JSNamedElementIndexItemBase.NamedItemType.Namespace ||
            type == JSNamedElementIndexItemBase.NamedItemType.MemberFunction ||
            type == JSNamedElementIndexItemBase.NamedItemType.Clazz ||
            type == JSNamedElementIndexItemBase.NamedItemType.MemberVariable ||
            psiFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)
           ) {
          showPathInformation = false;
        }
      }

      if (location != null && location.length() > 0) {
        presentation.append(location);
        fileName = getFileName(psiFile, showPathInformation, true);

        if (!StringUtil.isEmpty(fileName)) {
          presentation.append(" (").append(fileName).append(')');
        }

        return presentation.toString();
      }
    } else if (myElement instanceof JSVariable || myElement instanceof JSFunction){
      final PsiElement possibleClazz = JSResolveUtil.findParent(myElement);

      if (possibleClazz instanceof JSClass) {
        return ((JSClass)possibleClazz).getQualifiedName();
      } else if ( possibleClazz instanceof JSFile &&
                  possibleClazz.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4) ||
                  possibleClazz instanceof JSPackageStatement
                ) {
        return presentationFromQName((JSQualifiedNamedElement)myElement);
      }
    } else if ( myElement instanceof JSClass||
                myElement instanceof JSNamespaceDeclaration) {
      // For a class "a.b.C" this yields "(a.b)"; a class with no package yields an empty string.
      final String qName = ((JSQualifiedNamedElement)myElement).getQualifiedName();
      return representationFromQName(qName);
    }

    // A function expression with a hierarchy-search name is shown as "name(file, path)"; all
    // remaining cases become "(file)".
    if (myElement instanceof JSFunctionExpression) {
      String qName = JSResolveUtil.getQNameToStartHierarchySearch(myElement);

      if (qName != null) {
        return qName + '(' + getFileName(psiFile, true, true) + ')';
      }
    }
    return "(" + getFileName(psiFile, showPathInformation, true) + ")";
  }

  /**
   * Null qualified names are treated as having no package, giving an empty string instead of "()".
   */
  private static String representationFromQName(String qName) {
    String packageName = qName != null ? StringUtil.getPackageName(qName) : "";
    return !StringUtil.isEmpty(packageName) ? "("+packageName+")" : "";
  }

  private static String presentationFromQName(final JSQualifiedNamedElement element) {
    String s = element.getQualifiedName();
    String packageName = StringUtil.getPackageName(s);
    return packageName.length() > 0 ? "("+packageName+")" : "";
  }

  public static String getFileName(PsiFile psiFile) {
    return getFileName(psiFile, true);
  }
  public static String getFileName(PsiFile psiFile, boolean showLocation) {
    return getFileName(psiFile, showLocation, false);
  }

  /**
   * showLibraryLocation may replace the result with a library or SDK name for library files;
   * showFilePath appends the directory path relative to the file's source root, or content root
   * when there is no source root.
   */
  private static String getFileName(final PsiFile psiFile, boolean showLibraryLocation, boolean showFilePath) {
    VirtualFile file = psiFile.getOriginalFile().getViewProvider().getVirtualFile();
    VirtualFile root = null;
    if (showLibraryLocation) {
      ProjectFileIndex index = ProjectRootManager.getInstance(psiFile.getProject()).getFileIndex();
      if (index.isInLibraryClasses(file) || index.isInLibrarySource(file)) {
        List<OrderEntry> entries = index.getOrderEntriesForFile(file);
        String s = null;

        // Entries are tried in order and the first that yields a name ends the method; entries
        // that are neither library nor JDK leave s as it was.
        for(int i = 0; i < entries.size();i++) {
          OrderEntry orderEntry = entries.get(i);

          if (orderEntry instanceof LibraryOrderEntry) {
            s = orderEntry.getPresentableName();
            // Library names keep only the part after the last path separator, so "dir/sub/mylib"
            // becomes "mylib".
            int lastSlash = s.lastIndexOf(File.separatorChar);
            if (lastSlash != -1) s = s.substring(lastSlash + 1);
          } else if (orderEntry instanceof JdkOrderEntry) {
            final Sdk sdk = ((JdkOrderEntry)orderEntry).getJdk();
            if (sdk instanceof CompositeRootCollection) {
              final CompositeRootCollection compositeRootCollection=(CompositeRootCollection)sdk;
              s = compositeRootCollection.getName(file);
            } else {
              s = ((JdkOrderEntry)orderEntry).getJdkName();
            }
          }

          // At most the first three space-separated words are kept: for "one two three four" the
          // spaces are at 3, 7 and 13, so substring(0, 13) gives "one two three"; names with fewer
          // spaces are returned whole.
          if (s != null) {
            int firstSpace = s.indexOf(' ');
            int secondSpace = (firstSpace != -1) ? s.indexOf(' ', firstSpace+1) : -1;

            int endOfSecondWord = (secondSpace != -1) ? s.indexOf(' ', secondSpace+1) : -1;
            return (endOfSecondWord != -1) ? s.substring(0, endOfSecondWord) : s;
          }
        }

        // Reached only when no order entry produced a name; a library.swf inside a jar is then
        // described by the jar itself.
        file = getNameOfPhisicalFile(file);
      }
    }

    if (showFilePath) {
      final ProjectFileIndex index = ProjectRootManager.getInstance(psiFile.getProject()).getFileIndex();
      root = index.getSourceRootForFile(file);

      if (root == null) root = index.getContentRootForFile(file);
    }

    String s = file.getName();
    // Predefined files show only the text after the last '/', without any root-relative path.
    if (JavaScriptIndex.isFromPredefinedFile(psiFile)) return s.substring(s.lastIndexOf('/') + 1);

    // For "util.js" whose parent is "lib/helpers" under the root this gives "util.js,
    // lib/helpers"; a file directly in the root gets no suffix because the relative path is empty.
    if (root != null) {
      String relativePath = VfsUtilCore.getRelativePath(file.getParent(), root, '/');
      if (!StringUtil.isEmpty(relativePath)) {
        s += ", " + relativePath;
      }
    }
    return s;
  }

  public static VirtualFile getNameOfPhisicalFile(VirtualFile file) {
    // a library.swf inside a jar is shown as the jar file itself
    if ("library.swf".equals(file.getName())) {
      final VirtualFileSystem fileSystem = file.getFileSystem();
      if (fileSystem.getProtocol().equals(JarFileSystem.PROTOCOL)) {
        VirtualFile jar = StandardFileSystems.getVirtualFileForJar(file);

        if (jar != null) file = jar;
      }
    }
    return file;
  }

  @Nullable
  public Icon getIcon(boolean open) {    
    return myElement.getIcon(3);
  }

  @Nullable
  public TextAttributesKey getTextAttributesKey() {
    // Only index-backed proxies can be coloured, and only when their index item is marked
    // deprecated.
    if (!(myElement instanceof JSNamedElementProxy)) return null;
    return ((JSNamedElementProxy)myElement).getIndexItem().isDeprecated() ? CodeInsightColors.DEPRECATED_ATTRIBUTES : null;
  }
}
