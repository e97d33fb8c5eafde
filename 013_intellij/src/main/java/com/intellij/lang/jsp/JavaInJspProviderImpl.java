package com.intellij.lang.jsp;

import com.intellij.codeInsight.editorActions.JavaInJspQuoteHandler;
import com.intellij.ide.highlighter.JavaInJspHighlighter;
import com.intellij.jsp.impl.TldNSDescriptorProvider;
import com.intellij.jsp.index.JspDirectiveProcessor;
import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.JspFileImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspCommentImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlRootTagImpl;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.xml.XmlNSDescriptor;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JSP side of what JavaInJspProvider offers: page files, tag library prefixes and namespaces from the page's taglib
 * directives. The Java side (Java lexer and files, charsets, the project's JSP manager) belongs to the Java plug-in,
 * which is not here: those answer plainly.
 */
public class JavaInJspProviderImpl implements JavaInJspProvider {
  @Override
  public JavaInJspHighlighter createJavaHighlighter(Project project, VirtualFile virtualFile) {
    return new JavaInJspHighlighter();
  }

  @Override
  public Lexer createJavaLexer() {
    return null;
  }

  @Override
  public String detectCharsetAsPerJspSpec(VirtualFile file, byte[] content, Language language) {
    return null;
  }

  @Override
  public Charset detectCharsetAsPerJspSpec(Project project, VirtualFile file, String defaultCharacterCharset, Language language) {
    return null;
  }

  @Override
  public boolean isJavaStructuralBrace(IElementType type) {
    return false;
  }

  @Override
  public JavaInJspQuoteHandler createJavaInJspQuoteHandler() {
    return new JavaInJspQuoteHandler();
  }

  @Override
  public Language getJavaLanguage() {
    return StdLanguages.JAVA;
  }

  /** No page includes another here, so a page has no context prefixes. */
  @Override
  public void fillContextPrefixes(JspFileViewProviderImpl jspFileViewProvider, JspFileViewProviderImpl.PrefixesWithLanguage prefixes) {
  }

  @Override
  public JspFileViewProviderImpl.PrefixesWithLanguage getLocalPrefixes(JspFileViewProviderImpl jspFileViewProvider, boolean byUsrContextInfo) {
    return getLocalPrefixes(jspFileViewProvider, jspFileViewProvider.getContents());
  }

  /** The prefixes of the page's taglib directives. */
  @Override
  public JspFileViewProviderImpl.PrefixesWithLanguage getLocalPrefixes(JspFileViewProviderImpl jspFileViewProvider, CharSequence contents) {
    JspFileViewProviderImpl.PrefixesWithLanguage prefixes = new JspFileViewProviderImpl.PrefixesWithLanguage();
    prefixes.addKnownPrefixes(taglibs(jspFileViewProvider.getManager(), contents).keySet());
    return prefixes;
  }

  @Override
  public PsiFile createJavaFile(JspxFileViewProvider viewProvider) {
    return null;
  }

  @Override
  public PsiFile createJspFile(JspxFileViewProvider viewProvider) {
    return new JspFileImpl(viewProvider);
  }

  /**
   * Each taglib directive's prefix is bound to its uri (or tag directory), and the uri to the descriptor of its tag
   * library among the project's TLD files (the root tag's empty descriptor where none has that uri).
   */
  @Override
  public void fillInNamespaces(JspXmlRootTagImpl jspXmlRootTag, BidirectionalMap<String, String> ns, Map<String, CachedValue<XmlNSDescriptor>> descriptors) {
    PsiFile file = jspXmlRootTag.getContainingFile();
    Map<String, String> taglibs = taglibs(file.getManager(), file.getViewProvider().getContents());
    ns.putAll(taglibs);
    for (String uri : taglibs.values()) {
      XmlNSDescriptor descriptor = TldNSDescriptorProvider.findByUri(file, uri);
      XmlNSDescriptor value = descriptor != null ? descriptor : JspXmlRootTagImpl.EMPTY_DESCRIPTOR;
      descriptors.put(uri, () -> value);
    }
  }

  @Override
  public PsiReference[] getReferencesFromJspComment(JspCommentImpl jspComment) {
    return PsiReference.EMPTY_ARRAY;
  }

  @Override
  public IBaseJspManager getJspManagerInstance(Project project) {
    return null;
  }

  private static Map<String, String> taglibs(PsiManager manager, CharSequence contents) {
    Map<String, String> result = new LinkedHashMap<>();
    new JspDirectiveProcessor(manager, false) {
      @Override
      protected void processDirective(XmlTag directive, JspDirectiveKind directiveKind, int start) {
        String prefix = directive.getAttributeValue("prefix");
        if (directiveKind == JspDirectiveKind.TAGLIB && prefix != null) {
          String uri = directive.getAttributeValue("uri");
          String tagdir = directive.getAttributeValue("tagdir");
          result.put(prefix, uri != null ? uri : tagdir != null ? tagdir : "");
        }
      }
    }.processDirectives(contents);
    return result;
  }
}
