/*
 * Moves a run of sibling tag children out of a JSP or JSPX page into a new .jspf file and puts an
 * include directive in their place. doExtract copies the raw text from the start of first to the
 * end of last and wraps it in a root element for JSPX. It then writes the text to the new file,
 * reindents it and returns the path for the directive. doReplaceRange then cuts the same offset
 * range out of the page's document tree in a write action, keeping partial text at either edge.
 * myIncludingFile must be set before getLanguageForExtract, findPairToExtract or the include
 * creation run.
 */
package com.intellij.refactoring.lang.jsp.extractInclude;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.XmlElementFactory;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.PsiFileSystemItemUtil;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.BaseJspUtil;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlText;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.lang.ExtractIncludeFileBase;
import com.intellij.util.IncorrectOperationException;
import com.intellij.xml.util.XmlUtil;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtractJspIncludeFileHandler extends ExtractIncludeFileBase<XmlTagChild> implements RefactoringActionHandler {
  private final static Logger LOG = Logger.getInstance("#com.intellij.refactoring.jsp.extractInclude.ExtractIncludeFileHandler");
  /**
   * MessageFormat pattern in which {0} is the JSP namespace prefix and {1} the extracted text;
   * with prefix "jsp" the body ends up inside a jsp:root element of version 2.0.
   */
  @NonNls private final static String JSPX_ROOT_TEXT = "<{0}:root version=\"2.0\">\n{1}\n</{0}:root>";

  public ExtractJspIncludeFileHandler() {
  }

  public ExtractJspIncludeFileHandler(PsiFile myIncludingFile) {
    // Stores the page in the inherited field that getLanguageForExtract, findPairToExtract and
    // createInclude read; the no-argument constructor leaves it unset.
    this.myIncludingFile = myIncludingFile;
  }

  @Override
  @NotNull
  protected String doExtract(PsiDirectory targetDirectory, String targetfileName, XmlTagChild first, XmlTagChild last, final Language includingLanguage) throws IncorrectOperationException {
    final PsiElement parent = first.getParent();
    Project project = parent.getProject();
    PsiFile including = first.getContainingFile();

    // The raw source span is taken, so whitespace and comments between first and last are kept as
    // written.
    String newFileText =
      including.getText().substring(first.getTextRange().getStartOffset(), last.getTextRange().getEndOffset());
    if (includingLanguage.equals(StdFileTypes.JSPX.getLanguage())) {
      newFileText = getNewFileText(first, last, newFileText);
    }

    PsiFile extracted = targetDirectory.createFile(targetfileName);
    Document doc = PsiDocumentManager.getInstance(project).getDocument(extracted);
    if (doc == null) {
      throw new IncorrectOperationException("Cannot find document for " + extracted);
    }
    // The new file's whole content is replaced and the document committed, so that the PSI
    // reflects the text before line indents are adjusted on it.
    doc.replaceString(0, doc.getTextLength(), newFileText);
    PsiDocumentManager.getInstance(project).commitDocument(doc);

    CodeStyleManager.getInstance(extracted.getProject()).adjustLineIndent(extracted, extracted.getTextRange());

    final String path = getWebPath(including.getContainingDirectory(), targetDirectory);
    // For a relative path "inc" and the name "a.jspf" this returns "inc/a.jspf"; when the target
    // is the page's own directory the path is empty and only the file name is returned.
    return path.length() > 0 ? path + "/" + targetfileName : targetfileName;
  }

  /**
   * The root's prefix for the JSP namespace is the one the parent tag uses, or "jsp" if it has
   * none. Each namespace used in the fragment, plus the JSP namespace, is declared with the parent
   * tag's prefix for it, or as the default xmlns when the parent has no prefix.
   */
  public static String getNewFileText(XmlTagChild first, XmlTagChild last, String newFileText) {
    XmlTag parentTag = getParentTag(first);
    Set<String> namespaces = getUsedNamespaces(first, last);

    namespaces.add("http://java.sun.com/JSP/Page");
    String jspPrefix = parentTag.getPrefixByNamespace("http://java.sun.com/JSP/Page");
    if (jspPrefix == null) jspPrefix = "jsp";

    final String rootText = MessageFormat.format(JSPX_ROOT_TEXT, jspPrefix, newFileText);
    XmlTag rootTag = XmlElementFactory.getInstance(first.getProject()).createTagFromText(rootText);
    for (String namespace : namespaces) {
      String prefix = parentTag.getPrefixByNamespace(namespace);
      String attrName = prefix == null ? "xmlns" : "xmlns:" + prefix;
      rootTag.setAttribute(attrName, namespace);
    }
    newFileText = rootTag.getText();
    return newFileText;
  }

  public static Set<String> getUsedNamespaces(XmlTagChild first, XmlTagChild last) {
    // A set, so a namespace shared by several tags or attributes is declared only once.
    final Set<String> set = new HashSet<String>();
    XmlRecursiveElementVisitor visitor =
      new XmlRecursiveElementVisitor() {
        @Override
        public void visitXmlTag(XmlTag tag) {
          set.add(tag.getNamespace());
          super.visitXmlTag(tag);
        }

        public void visitXmlAttribute(XmlAttribute attribute) {
          set.add(attribute.getNamespace());
        }
      };
    // The walk covers siblings from first to last inclusive. The visitXmlTag override also
    // descends into nested tags and attributes.
    for (XmlTagChild child = first;child != null; child = child.getNextSiblingInTag()) {
      if (child instanceof XmlTag) visitor.visitXmlTag((XmlTag)child);
      if (child == last) break;
    }
    visitor.visitXmlElement(first);
    return set;
  }

  public static XmlTag getParentTag(XmlTagChild tagChild) {
    // When getParentTag gives null, falls back to the nearest XmlTag ancestor, counting tagChild
    // itself since strict is false.
    final XmlTag parentTag = tagChild.getParentTag();
    if (parentTag != null) return parentTag;
    return PsiTreeUtil.getParentOfType(tagChild, XmlTag.class, false);
  }

  @Override
  protected boolean verifyChildRange(final XmlTagChild first, final XmlTagChild last) {
    return true;
  }

  @NotNull
  protected Language getLanguageForExtract(final PsiElement firstExtracted) {
    // Always the including page's language; firstExtracted plays no part.
    return myIncludingFile.getLanguage();
  }

  @Override
  @NonNls
  protected String getExtractExtension(FileType includeFileType, final XmlTagChild first) {
    // Always "jspf", whatever the file type or first child.
    return "jspf";
  }

  @Override
  protected void doReplaceRange(final String includePath, final XmlTagChild first, final XmlTagChild last) {
    ApplicationManager.getApplication().runWriteAction(
        new Runnable() {
          @Override
          public void run() {
            final BaseJspFile f = BaseJspUtil.getJspFile(first.getContainingFile());
            final int startOffset = first.getTextRange().getStartOffset();
            final int endOffset = last.getTextRange().getEndOffset();
            PsiElement firstInJsp = f.getDocument().findElementAt(startOffset);
            // endOffset lies just past the range, so endOffset - 1 finds the last char inside it.
            PsiElement lastInJsp = f.getDocument().findElementAt(endOffset - 1);
            assert firstInJsp != null;
            assert lastInJsp != null;
            final XmlText firstText = PsiTreeUtil.getParentOfType(firstInJsp, XmlText.class);
            final XmlText lastText = PsiTreeUtil.getParentOfType(lastInJsp, XmlText.class);

            try {
              String newText = "";
              XmlText textElement = null;
              // Physical offset of the range start within the first text node; physicalToDisplay
              // turns it into an index into getValue(), whose text can differ from the raw source.
              final int offset = firstText != null ? startOffset - firstText.getTextRange().getStartOffset():0;
              if (firstText != null) {
                newText = firstText.getValue().substring(0, firstText.physicalToDisplay(offset));
                textElement = firstText;
                // Deletion starts after the kept text node, or at the node itself if it has no
                // next sibling.
                final PsiElement next = firstText.getNextSibling();
                firstInJsp = next != null ? next:firstText;
              }
              else
                firstInJsp = PsiTreeUtil.getParentOfType(firstInJsp, XmlTag.class);

              assert firstInJsp != null;
              if (lastText != null) {
                // Keeps the text after the range end; deletion then stops at the sibling before
                // this node.
                newText += lastText.getValue().substring(lastText.physicalToDisplay(endOffset - lastText.getTextRange().getStartOffset()));
                lastInJsp = lastText.getPrevSibling();

                // If both edges are in different text nodes, the tail is already in newText, so
                // the second node is deleted and only the first is kept.
                if (textElement == null) textElement = lastText;
                else if (lastText != firstText)
                  lastText.delete();
              }
              else
                lastInJsp = PsiTreeUtil.getParentOfType(lastInJsp, XmlTag.class);

              XmlTag include = createInclude(firstInJsp, includePath);

              if (textElement != null) {
                textElement.setValue(newText);
                // If setting the value left the text node invalid, the include goes before the
                // first removed node instead of into the text.
                if (!textElement.isValid())
                  firstInJsp.getParent().addBefore(include, firstInJsp);
                else
                  textElement.insertAtOffset(include, offset);
              }
              else
                firstInJsp.getParent().addBefore(include, firstInJsp);

              // Skipped only when both edges lie in one text node, since setValue has already
              // dropped the selected part there.
              if (firstText != lastText || firstText == null)
                firstInJsp.getParent().deleteChildRange(firstInJsp, lastInJsp);
            }
            catch (IncorrectOperationException e) {
              LOG.error(e);
            }
          }

          private XmlTag createInclude(final PsiElement firstText, final String includePath) {
            // The tag enclosing the anchor element serves as context for creating the directive,
            // whose file attribute is then set to includePath.
            final XmlTag inJspTree = PsiTreeUtil.getParentOfType(firstText, XmlTag.class);
            final XmlTag includeTag = BaseJspUtil.getJspFile(myIncludingFile).createDirective(inJspTree, JspDirectiveKind.INCLUDE);
            try {
              includeTag.setAttribute( "file", includePath );
            }
            catch(IncorrectOperationException ex) {
              LOG.error( ex );
            }
            return includeTag;
          }
        }
    );
  }

  @Nullable
  public static String getWebPath(PsiDirectory srcDirectory, PsiDirectory targetDirectory) {
    return PsiFileSystemItemUtil.getRelativePath(srcDirectory, targetDirectory);
  }

  @Nullable
  protected Pair<XmlTagChild, XmlTagChild> findPairToExtract(final int start, final int end) {
    // Returns the tag children of the including page that span start to end, or null as XmlUtil
    // gives it.
    return XmlUtil.findTagChildrenInRange(myIncludingFile, start, end);
  }
}
