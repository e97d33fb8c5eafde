/*
 * Static helpers for JSP pages. They recognise directive tags and map directive names to kinds and
 * back, and build a flat syntax node for a scriptlet-style block. They also load bundled schema
 * files as XML PSI, find the JSP file behind any element, and create path references.
 * getDirectiveKindByTag filters tags and then defers to getDirectiveKindByName, and
 * getDirectiveAttributeName gives the XML name for a kind. isInJspFile builds on getJspFile, and
 * no state is kept besides constants and a logger.
 */
package com.intellij.psi.jsp;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.jspXml.JspDirective;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlTagBase;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlText;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.CharTable;
import com.intellij.util.Processor;

import java.net.URL;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseJspUtil {
  @NonNls private static final String PAGE_DIRECTIVE = "page";
  @NonNls private static final String TAG_DIRECTIVE = "tag";
  @NonNls private static final String INCLUDE = "include";
  @NonNls private static final String TAGLIB = "taglib";
  @NonNls private static final String ATTRIBUTE = "attribute";
  @NonNls private static final String VARIABLE = "variable";
  /**
   * Prefix of the XML form of directive names, such as "directive.include"; it is stripped before
   * the name is matched.
   */
  @NonNls private static final String DIRECTIVE_PREFIX = "directive.";

  public static final Logger LOG = Logger.getInstance("#com.intellij.psi.impl.source.jsp.JspManagerImpl");
  @NonNls public static final String PATH_TO_STANDARD_SCHEMAS = "/standardSchemas/";

  @Nullable
  public static JspDirectiveKind getDirectiveKindByTag(XmlTag tag) {
    String name = tag.getLocalName();
    if (!(tag instanceof JspDirective) && (!name.startsWith(DIRECTIVE_PREFIX) || !"http://java.sun.com/JSP/Page".equals(tag.getNamespace()))) {
      return null;
    }
    return getDirectiveKindByName(name);
  }

  @Nullable
  public static JspDirectiveKind getDirectiveKindByName(String name) {
    if (name.startsWith(DIRECTIVE_PREFIX)) name = name.substring(DIRECTIVE_PREFIX.length());
    if (PAGE_DIRECTIVE.equals(name) || TAG_DIRECTIVE.equals(name)) {
      return JspDirectiveKind.PAGE;
    } else if (INCLUDE.equals(name)) {
      return JspDirectiveKind.INCLUDE;
    } else if (TAGLIB.equals(name)) {
      return JspDirectiveKind.TAGLIB;
    } else if (ATTRIBUTE.equals(name)) {
      return JspDirectiveKind.ATTRIBUTE;
    } else if (VARIABLE.equals(name)) {
      return JspDirectiveKind.VARIABLE;
    }
    return null;
  }

  /**
   * PAGE becomes "directive.tag" in tag files and "directive.page" otherwise; other kinds become
   * the prefix plus the lower-cased enum name, e.g. INCLUDE gives "directive.include".
   */
  public static String getDirectiveAttributeName(JspDirectiveKind directiveKind,BaseJspFile file) {
    if (directiveKind == JspDirectiveKind.PAGE) return file.isTagPage() ? "directive.tag":"directive.page";
    return "directive." + directiveKind.name().toLowerCase();
  }

  /**
   * Builds a rootType node from an opener leaf of startLength chars, an optional JAVA_CODE body
   * inside JspXmlText and an optional "%>" end leaf. With startLength 2, "<%x%>" gives "<%", "x"
   * and "%>", "<%%>" gives an empty JspXmlText and "%>", "<%x" gets a body to the end and no end
   * leaf, and "<%" gets only the opener.
   */
  public static ASTNode parseSimpleJspBlock(@NotNull IElementType rootType,
                          CharSequence text,CharTable table,@NotNull IElementType start, @NotNull IElementType end,int startLength) {
    CompositeElement treeElement = ASTFactory.composite(rootType);
    treeElement.rawAddChildren(ASTFactory.leaf(start, table.intern(text, 0, Math.min(startLength, text.length()))));
    // Requiring a char past the opener keeps "<%>" from being read as opener plus "%>"; with
    // startLength 2 it falls to the next branch and gets the body ">".
    if (text.length() > startLength + 1 && text.charAt(text.length() - 1) == '>' && text.charAt(text.length() - 2) == '%') {
      final JspXmlText jspXmlText = new JspXmlText();
      treeElement.rawAddChildren(jspXmlText);
      if (text.length() > startLength + 2)
        jspXmlText.rawAddChildren(ASTFactory.leaf(JspTokenType.JAVA_CODE, table.intern(text, startLength, text.length() - 2)));
      treeElement.rawAddChildren(ASTFactory.leaf(end, table.intern(text, text.length() - 2, text.length())));
    }
    else if (text.length() > Math.max(2, startLength)) {
      final JspXmlText jspXmlText = new JspXmlText();
      treeElement.rawAddChildren(jspXmlText);
      jspXmlText.rawAddChildren(ASTFactory.leaf(JspTokenType.JAVA_CODE, table.intern(text, startLength, text.length())));
    }
    return treeElement;
  }

  /**
   * Resolves PATH_TO_STANDARD_SCHEMAS plus resourceName against baseClass's resources, then maps
   * the URL to a virtual file and that to PSI, asserting the result is an XmlFile.
   */
  @NotNull public static XmlFile getResource(@NonNls String resourceName, @NotNull Project project, @NotNull Class baseClass) {
    final URL resource = baseClass.getResource(PATH_TO_STANDARD_SCHEMAS + resourceName);
    if(resource == null)
      LOG.error("Can't load resource: " + resourceName);
    final VirtualFile fileByURL = VfsUtil.findFileByURL( resource );
    if(fileByURL == null)
      LOG.error("Can't find file by resource: " + resource);
    final PsiFile psiFile = PsiManager.getInstance(project).findFile(fileByURL);
    assert psiFile instanceof XmlFile: "Can't load resource: " + resourceName;
    return (XmlFile)psiFile;
  }

  public static <T extends BaseJspFile> void visitAllIncludedFilesRecursively(T baseJspFile, Processor<T> processor) {
    processor.process(baseJspFile);
  }

  @Nullable
  public static BaseJspFile getJspFile(@NotNull PsiElement element) {
    final PsiFile containingFile = element.getContainingFile();

    if (containingFile == null) return null;
    FileViewProvider fileViewProvider = containingFile.getViewProvider();
    PsiFile psi = fileViewProvider.getPsi(fileViewProvider.getBaseLanguage());
    return (psi instanceof BaseJspFile)?(BaseJspFile)psi:null;
  }

  public static boolean isInJspFile(@NotNull PsiFile psiFile) {
   return getJspFile(psiFile) != null;
  }

  public static PsiReference[] getReferencesByElement(final PsiElement element, boolean forceSoft, boolean endingSlashNotAllowed,
                                                   boolean relativePathsAllowed){
    // References are soft when forced, or when a direct child of the element is an EL holder or a
    // JSP tag, so paths built from such parts go to PathReferenceManager with the soft flag set.
    final boolean soft = forceSoft || PsiTreeUtil.getChildOfType(element, ELExpressionHolder.class) != null ||
                         PsiTreeUtil.getChildOfType(element, JspXmlTagBase.class) != null;
    return PathReferenceManager.getInstance().createReferences(element, soft, endingSlashNotAllowed,
                                                              relativePathsAllowed);
  }
}
