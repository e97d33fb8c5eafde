/*
 * Decides whether an inspection is suppressed for an element in a JSP file, and inserts
 * suppression comments written as JSP comments. isSuppressedFor maps the element to an XmlText
 * anchor through getAnchor and searches from there with findSuppression. findSuppression tries the
 * inherited findSuppressionLeaf first, with an offset from getTopmostOffset, and then falls back
 * to findFileSuppression. suppressForFile and suppressForTag look up any existing suppression and
 * hand it, together with an insertion offset, to the inherited suppress.
 */
package com.intellij.codeInspection;

import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.BaseJspUtil;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JspSuppressionProvider extends DefaultXmlSuppressionProvider {

  public JspSuppressionProvider() {}


  /**
   * Returns null when the element is not in a JSP file. For an OuterLanguageElement inside an
   * ELExpressionHolder, the result is the XmlText just before the holder; if the holder is not a
   * direct child of a tag, it is the XmlText before the enclosing tag. Otherwise the result is the
   * XmlText context of the base-language element at the same offset, and that may also be null.
   */
  @Nullable
  private static PsiElement getAnchor(PsiElement originalElement) {
    final BaseJspFile file = BaseJspUtil.getJspFile(originalElement);
    if (file == null) {
      return null;
    }

    if (originalElement instanceof OuterLanguageElement) {
      final ELExpressionHolder holder = PsiTreeUtil.getParentOfType(originalElement, ELExpressionHolder.class, false);

      if (holder != null) {
        final PsiElement holderOrTag = holder.getParent() instanceof XmlTag ? holder : PsiTreeUtil.getParentOfType(holder, XmlTag.class);
        return PsiTreeUtil.getPrevSiblingOfType(holderOrTag, XmlText.class);
      }
    }

    // The original element can belong to another language's tree of the view provider, so the
    // lookup is repeated in the base language's tree at the element's text offset.
    final JspxFileViewProvider viewProvider = file.getViewProvider();
    final PsiElement element = viewProvider.findElementAt(originalElement.getTextOffset(), viewProvider.getBaseLanguage());
    return PsiTreeUtil.getContextOfType(element, XmlText.class, false);
  }

  /**
   * With no anchor, only file-level suppression is checked, and findFileSuppression then locates
   * the JSP file from the element itself.
   */
  @Override
  public boolean isSuppressedFor(@NotNull final PsiElement element, @NotNull final String inspectionId) {
    final PsiElement anchor = getAnchor(element);

    if (anchor != null) {
      return findSuppression(anchor, inspectionId, element) != null;
    }
    return findFileSuppression(null, inspectionId, element) != null;
  }

  /**
   * A suppression found near the anchor takes priority; the file-level lookup runs only when none
   * is found there.
   */
  @Nullable
  @Override
  protected PsiElement findSuppression(final PsiElement anchor, final String id, final PsiElement originalElement) {
    final PsiElement element = findSuppressionLeaf(anchor, id, getTopmostOffset(originalElement));
    if (element != null) {
      return element;
    }
    return findFileSuppression(anchor, id, originalElement);
  }

  /**
   * Walks backwards from the root tag's last child and stops at the first child starting at or
   * before the header offset. For example, with children at 0, 40 and 120 and a header offset of
   * 40, the walk stops at the child at 40. If no child qualifies, stopAt ends as null. The search
   * from there uses offset 0.
   */
  @Nullable
  protected PsiElement findFileSuppression(PsiElement anchor, String id, PsiElement originalElement) {
    // A null anchor falls back to the original element for locating the JSP file, which is how
    // isSuppressedFor calls this method.
    final BaseJspFile file = BaseJspUtil.getJspFile(anchor == null ? originalElement : anchor);
    if (file == null) {
      return null;
    }
    final XmlTag rootTag = file.getRootTag();
    PsiElement stopAt = rootTag.getLastChild();

    int offset = getFileHeaderOffset(originalElement);

    while (stopAt != null) {
      if (stopAt.getTextOffset() <= offset) {
        break;
      }
      stopAt = stopAt.getPrevSibling();
    }

    return findSuppressionLeaf(stopAt, id, 0);
  }

  /**
   * Gives the text offset of the root tag of the element's own containing file, and 0 if that file
   * is not an XmlFile or has no document or root tag.
   */
  private static int getFileHeaderOffset(final PsiElement originalElement) {
    final PsiFile originalFile = originalElement.getContainingFile();
    if (originalFile instanceof XmlFile) {
      final XmlDocument originalDocument = ((XmlFile)originalFile).getDocument();
      if (originalDocument != null) {
        final XmlTag originalRootTag = originalDocument.getRootTag();
        if (originalRootTag != null) {
          return originalRootTag.getTextOffset();
        }
      }
    }
    return 0;
  }

  /**
   * Takes the offset of the previous sibling tag of the element's enclosing tag, then the parent
   * tag's offset, else 0. For example, an enclosing tag at 50 with a previous sibling tag at 20
   * gives 20.
   */
  private static int getTopmostOffset(final PsiElement originalElement) {
    final XmlTag tag = PsiTreeUtil.getParentOfType(originalElement, XmlTag.class);
    if (tag != null) {
      XmlTag prevSibling = PsiTreeUtil.getPrevSiblingOfType(tag, XmlTag.class);
      if (prevSibling != null) {
        return prevSibling.getTextOffset();
      }
      else {
        final XmlTag parentTag = tag.getParentTag();
        if (parentTag != null) {
          return parentTag.getTextOffset();
        }
      }
    }
    return 0;
  }


  /**
   * Requires the element to be in a JSP file, checked only by the assert. A new comment goes at
   * the start offset of the root tag.
   */
  @Override
  public void suppressForFile(@NotNull final PsiElement element, @NotNull final String inspectionId) {
    final BaseJspFile file = BaseJspUtil.getJspFile(element);
    assert file != null;
    final XmlTag rootTag = file.getRootTag();
    final PsiElement suppression = findFileSuppression(rootTag, inspectionId, element);

    suppress(file, suppression, inspectionId, rootTag.getTextRange().getStartOffset());
  }

  @Override
  public void suppressForTag(@NotNull final PsiElement element, @NotNull final String inspectionId) {
    final XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class);
    assert tag != null;
    final PsiFile file = element.getContainingFile();
    int offset = tag.getTextRange().getStartOffset();
    final String text = file.getText();
    // Moves back to the start of the tag's line so the comment lands before its indentation. For
    // text "ab\n  <x>" with the tag at 5, the offset stops at 3.
    while (offset > 0) {
      if (text.charAt(offset -1) == '\n') {
        break;
      }
      offset--;
    }

    suppress(file, findSuppressionLeaf(getAnchor(element), null, getTopmostOffset(element)), inspectionId, offset);
  }

  /**
   * With no original text, a newline is appended so the inserted comment ends its own line.
   */
  @Override
  protected String getSuppressionText(String inspectionId, @Nullable String originalText) {
    final String text = super.getSuppressionText(inspectionId, originalText);
    return originalText == null ? text + '\n' : text;
  }

  /**
   * The prefix and suffix wrap the suppression in a JSP comment, so it does not appear in the
   * rendered page.
   */
  @Override
  protected String getPrefix() {
    return "<%--suppress ";
  }

  @Override
  protected String getSuffix() {
    return " --%>";
  }
}
