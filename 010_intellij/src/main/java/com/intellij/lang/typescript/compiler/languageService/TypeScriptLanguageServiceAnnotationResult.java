/*
 * Models one TypeScript language service diagnostic and attaches a numeric error code to it. The
 * code is either passed in or parsed from a message that starts with "TS<digits>:". That code and
 * an optional source name are used to prefix the description and tooltip, and the code also picks
 * the highlight type.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.javascript.service.JSLanguageServiceAnnotationResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptLanguageServiceAnnotationResult extends JSLanguageServiceAnnotationResult {
  public static final int CANNOT_FIND_NAME_CODE = 2304;

  private final int myErrorCode;

  private @Nullable final String mySource;

  public TypeScriptLanguageServiceAnnotationResult(@NotNull String errorText, @Nullable String fileAbsolutePath) {
    // Uses category "info", no source or tooltip, and zero positions; code -1 makes the code come
    // from the message text.
    this(errorText, fileAbsolutePath, "info", null, null, -1, 0, 0, 0, 0);
  }

  public TypeScriptLanguageServiceAnnotationResult(@NotNull String errorText,
                                                   @Nullable String fileAbsolutePath,
                                                   @Nullable String category,
                                                   @Nullable String source,
                                                   @Nullable String tooltipText,
                                                   int errorCode,
                                                   int line,
                                                   int column,
                                                   int lineEnd,
                                                   int columnEnd) {
    super(errorText, tooltipText, fileAbsolutePath, category, line, column, lineEnd, columnEnd);
    // -1 means "not given", so the code is parsed from the text: "TS2304: Cannot find name 'x'"
    // gives 2304.
    myErrorCode = errorCode == -1 ? getErrorCodeImpl(errorText) : errorCode;
    mySource = source;
  }

  public int getErrorCode() {
    return myErrorCode;
  }

  @Override
  public @NotNull String getDescription() {
    return getTextWithSourcePrefix(super.getDescription());
  }

  @Override
  public @Nullable String getTooltipText() {
    final String tooltipText = super.getTooltipText();
    if (tooltipText == null) return null;

    return getTextWithSourcePrefix(tooltipText);
  }

  /**
   * A source wins, so source "eslint" gives "eslint: msg". Otherwise "TS<code>: " is added only
   * for a positive code and text not already starting with "TS", which keeps a parsed message from
   * being prefixed twice.
   */
  private @NotNull String getTextWithSourcePrefix(@NotNull String text) {
    if (mySource != null) {
      return mySource + ": " + text;
    }
    if (!text.startsWith("TS") && myErrorCode > 0) {
      return "TS" + myErrorCode + ": " + text;
    }
    return text;
  }

  private static int getErrorCodeImpl(String myErrorText) {
    String prefix = "TS";
    if (myErrorText.startsWith(prefix)) {
      // The code is whatever lies between "TS" and the first colon. "TS 2304 : x" trims to 2304,
      // while "TSX: y" fails to parse and yields -1.
      final int endCode = myErrorText.indexOf(":");
      if (endCode == -1) return -1;
      final String code = myErrorText.substring(prefix.length(), endCode);
      try {
        return Integer.valueOf(code.trim());
      }
      catch (Exception e) {
        return -1;
      }
    }
    return -1;
  }

  @Override
  public ProblemHighlightType getHighlightType() {
    final int code = getErrorCode();
    if (code != -1) {
      if (CANNOT_FIND_NAME_CODE == code) return ProblemHighlightType.LIKE_UNKNOWN_SYMBOL;
    }
    // Every code other than 2304, including -1, gives null.
    return null;
  }
}
