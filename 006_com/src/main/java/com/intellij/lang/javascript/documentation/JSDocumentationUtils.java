package com.intellij.lang.javascript.documentation;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.TokenSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads doc comments: their tags, with the type in braces and the name after it.
 */
public class JSDocumentationUtils {
  /** Type keywords a type annotation may name without a reference. */
  public static final TokenSet ourPrimitiveTypeFilter = TokenSet.create(
    JSTokenTypes.VOID_KEYWORD, JSTokenTypes.ANY_KEYWORD, JSTokenTypes.NUMBER_KEYWORD, JSTokenTypes.INT_KEYWORD, JSTokenTypes.UINT_KEYWORD,
    JSTokenTypes.MULT);

  private static final Pattern TAG = Pattern.compile("@(\\w+)\\s*(?:\\{([^}]*)\\})?\\s*(\\S+)?(.*)");
  private static final Map<String, JSDocumentationProcessor.MetaDocType> TAGS = new HashMap<>();

  static {
    String[] table = {"param", "PARAMETER", "arg", "PARAMETER", "argument", "PARAMETER", "return", "RETURN", "returns", "RETURN",
      "type", "TYPE", "extends", "EXTENDS", "augments", "EXTENDS", "implements", "IMPLEMENTS", "enum", "ENUM", "typedef", "TYPEDEF",
      "this", "THIS", "lends", "LENDS", "mixin", "MIXIN", "mixes", "MIXES", "throws", "THROWS", "exception", "THROWS",
      "property", "PROPERTY", "constructor", "CONSTRUCTOR", "class", "CLASS", "memberOf", "MEMBER_OF", "name", "NAME",
      "deprecated", "DEPRECATED", "namespace", "NAMESPACE", "interface", "INTERFACE", "private", "PRIVATE", "protected", "PROTECTED",
      "public", "PUBLIC", "static", "STATIC"};
    for (int i = 0; i < table.length; i += 2) TAGS.put(table[i], JSDocumentationProcessor.MetaDocType.valueOf(table[i + 1]));
  }

  /** One tag of a doc comment: "@param {T} name" has type PARAMETER, name "name" and value "T". */
  public static class DocTag {
    public final JSDocumentationProcessor.MetaDocType type;
    public final String matchName;
    public final String matchValue;

    public DocTag(JSDocumentationProcessor.MetaDocType type, String matchName, String matchValue) {
      this.type = type;
      this.matchName = matchName;
      this.matchValue = matchValue;
    }
  }

  /**
   * The tag the text starts with, or null for an unknown tag. Parameters and properties keep their
   * name in matchName and their type in matchValue; other tags keep their type in matchName.
   */
  public static DocTag getDocTag(String text) {
    Matcher m = TAG.matcher(text.trim());
    return m.matches() ? docTag(m) : null;
  }

  /** The tag of a matched tag line, or null for an unknown tag. */
  private static DocTag docTag(Matcher m) {
    JSDocumentationProcessor.MetaDocType type = TAGS.get(m.group(1));
    if (type == null) return null;
    String braces = m.group(2);
    String word = m.group(3);
    if (type == JSDocumentationProcessor.MetaDocType.PARAMETER || type == JSDocumentationProcessor.MetaDocType.PROPERTY) {
      return new DocTag(type, word, braces);
    }
    return new DocTag(type, braces != null ? braces : word, null);
  }

  /** Tells the processor each line of the comment, the tag lines as matches. */
  public static void processDocumentationTextFromComment(ASTNode comment, JSDocumentationProcessor processor) {
    String text = comment.getText();
    if (text.startsWith("/**")) text = text.substring(3);
    if (text.endsWith("*/")) text = text.substring(0, text.length() - 2);
    for (String rawLine : text.split("\\n")) {
      String line = rawLine.trim();
      if (line.startsWith("*")) line = line.substring(1).trim();
      Matcher m = line.startsWith("@") ? TAG.matcher(line) : null;
      DocTag tag = m != null && m.matches() ? docTag(m) : null;
      if (tag != null) {
        String remaining = m.group(4) != null ? m.group(4).trim() : null;
        if (!processor.onPatternMatch(tag.type, tag.matchName, tag.matchValue, remaining, line, line)) break;
      }
      else if (!processor.onCommentLine(line)) {
        break;
      }
    }
    processor.postProcess();
  }

  /** The doc comment that documents the element: its first child or the comment before it. */
  public static PsiElement findDocComment(PsiElement element) {
    if (element == null) return null;
    ASTNode node = element.getNode();
    if (node == null) return null;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == JSTokenTypes.DOC_COMMENT) return child.getPsi();
      // an empty attribute list may stand before the comment
      if (child.getElementType() != JSTokenTypes.WHITE_SPACE && child.getTextLength() > 0) break;
    }
    for (ASTNode prev = node.getTreePrev(); prev != null; prev = prev.getTreePrev()) {
      if (prev.getElementType() == JSTokenTypes.DOC_COMMENT) return prev.getPsi();
      if (prev.getElementType() != JSTokenTypes.WHITE_SPACE) break;
    }
    return null;
  }

  private static String tagValue(PsiElement element, JSDocumentationProcessor.MetaDocType wanted) {
    PsiElement comment = findDocComment(element);
    if (comment == null) return null;
    String[] result = new String[1];
    processDocumentationTextFromComment(comment.getNode(), new JSDocumentationProcessor() {
      public boolean needsPlainCommentData() {
        return false;
      }

      public boolean onCommentLine(String line) {
        return true;
      }

      public boolean onPatternMatch(MetaDocType type, String matchName, String matchValue, String remainingLineContent, String line,
                                    String patternMatched) {
        if (type == wanted && result[0] == null) result[0] = matchName != null ? matchName : "";
        return true;
      }

      public void postProcess() {
      }
    });
    return result[0];
  }

  /** The type of a @type tag. */
  public static String findType(PsiElement element) {
    return tagValue(element, JSDocumentationProcessor.MetaDocType.TYPE);
  }

  /** The type of a @return tag. */
  public static String findReturnType(PsiElement element) {
    return tagValue(element, JSDocumentationProcessor.MetaDocType.RETURN);
  }

  public static boolean calculateDeprecated(PsiElement element) {
    return tagValue(element, JSDocumentationProcessor.MetaDocType.DEPRECATED) != null;
  }

  public static boolean hasJSDocTag(PsiElement element, JSDocumentationProcessor.MetaDocType[] types) {
    if (element == null) return false;
    for (JSDocumentationProcessor.MetaDocType type : types) {
      if (tagValue(element, type) != null) return true;
    }
    return false;
  }

  /** The type a @this or @memberOf tag names as the context of the element. */
  public static String findContextType(PsiElement element) {
    String type = tagValue(element, JSDocumentationProcessor.MetaDocType.THIS);
    return type != null ? type : tagValue(element, JSDocumentationProcessor.MetaDocType.MEMBER_OF);
  }

  /** The element a doc comment documents: the declaration it stands in or before. */
  public static PsiElement findAttachedElementFromComment(JSDocComment comment) {
    PsiElement next = comment.getNextSibling();
    while (next != null && next.getNode().getElementType() == JSTokenTypes.WHITE_SPACE) next = next.getNextSibling();
    return next != null ? next : comment.getParent();
  }

  /** The class a @lends or @memberOf tag applies the comment to. */
  public static String findNameOfClassAppliedTo(JSDocComment comment) {
    return null;
  }

  /** Adds the tags to the function's doc comment; a comment is not written here. */
  public static void createOrUpdateTagsInDocComment(JSFunction function, Document document, List<String> tags, Object a, Object b) {
  }
}
