/*
 * Declares what the JSP support needs from a Java-aware implementation. This covers highlighting,
 * lexing and quote handling for embedded Java, charset detection under JSP rules, structural brace
 * checks, prefix and namespace data for view providers, creation of the Java and JSP PSI files,
 * references from JSP comments and the JSP manager for a project.
 */
package com.intellij.lang.jsp;

import com.intellij.codeInsight.editorActions.JavaInJspQuoteHandler;
import com.intellij.ide.highlighter.JavaInJspHighlighter;
import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.jspXml.JspCommentImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspXmlRootTagImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.CachedValue;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.xml.XmlNSDescriptor;

import java.nio.charset.Charset;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JavaInJspProvider {
  @NotNull
  JavaInJspHighlighter createJavaHighlighter(@Nullable Project project, @Nullable VirtualFile virtualFile);

  @NotNull
  Lexer createJavaLexer();

  /**
   * One overload works from raw bytes and returns a charset name; the other works from project and
   * file with a default charset name and returns a Charset. Both may return null.
   */
  @Nullable
  String detectCharsetAsPerJspSpec(@NotNull VirtualFile file, @NotNull byte[] content, @NotNull Language language);

  @Nullable
  Charset detectCharsetAsPerJspSpec(@Nullable Project project, @Nullable VirtualFile file, @NotNull String defaultCharacterCharset, @NotNull Language language);

  boolean isJavaStructuralBrace(IElementType type);

  @NotNull
  JavaInJspQuoteHandler createJavaInJspQuoteHandler();

  @NotNull
  Language getJavaLanguage();

  /**
   * fillContextPrefixes and fillInNamespaces fill the containers they are passed rather than
   * returning a result.
   */
  void fillContextPrefixes(final JspFileViewProviderImpl jspFileViewProvider, final JspFileViewProviderImpl.PrefixesWithLanguage prefixes);

  JspFileViewProviderImpl.PrefixesWithLanguage getLocalPrefixes(final JspFileViewProviderImpl jspFileViewProvider, boolean byUsrContextInfo);

  @NotNull
  PsiFile createJavaFile(@NotNull JspxFileViewProvider viewProvider);

  @NotNull
  PsiFile createJspFile(JspxFileViewProvider viewProvider);

  void fillInNamespaces(final JspXmlRootTagImpl jspXmlRootTag,
                        final BidirectionalMap<String,String> ns,
                        final Map<String, CachedValue<XmlNSDescriptor>> descriptors);

  PsiReference[] getReferencesFromJspComment(final JspCommentImpl jspComment);

  IBaseJspManager getJspManagerInstance(final Project project);

  /**
   * This overload computes prefixes from the supplied contents, while the other chooses its source
   * through the byUsrContextInfo flag.
   */
  JspFileViewProviderImpl.PrefixesWithLanguage getLocalPrefixes(final JspFileViewProviderImpl jspFileViewProvider,
                                                                final CharSequence contents);
}
