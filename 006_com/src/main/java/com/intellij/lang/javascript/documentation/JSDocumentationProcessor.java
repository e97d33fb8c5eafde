package com.intellij.lang.javascript.documentation;

/**
 * Hears the lines and tags of a doc comment as it is read.
 */
public interface JSDocumentationProcessor {
  enum MetaDocType {
    PARAMETER, RETURN, TYPE, EXTENDS, IMPLEMENTS, ENUM, TYPEDEF, THIS, LENDS, MIXIN, MIXES, THROWS, PROPERTY, CONSTRUCTOR, CLASS,
    MEMBER_OF, NAME, DEPRECATED, NAMESPACE, INTERFACE, PRIVATE, PROTECTED, PUBLIC, STATIC
  }

  boolean needsPlainCommentData();

  /** A line with no tag; false stops the reading. */
  boolean onCommentLine(String line);

  /** A tag line; false stops the reading. */
  boolean onPatternMatch(MetaDocType type, String matchName, String matchValue, String remainingLineContent, String line,
                         String patternMatched);

  void postProcess();
}
