/*
 * Checks both ways of building a TypeScript annotation result. From a message alone, the error
 * code is read from a leading "TS" number. From explicit fields, the given code prefixes the
 * description and the tooltip, unless a source is named, which then prefixes the description
 * instead.
 */
package com.intellij.lang.typescript.compiler.languageService;

import com.intellij.codeInspection.ProblemHighlightType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A TypeScript diagnostic's code, texts and highlighting.
 */
class TypeScriptLanguageServiceAnnotationResultTest {
  @Test
  void codeFromPrefixOrGivenAndTextsPrefixed() {
    TypeScriptLanguageServiceAnnotationResult fromText = new TypeScriptLanguageServiceAnnotationResult("TS2345: Wrong argument", "/p/a.ts");
    assertEquals(2345, fromText.getErrorCode());
    assertEquals("TS2345: Wrong argument", fromText.getDescription());
    assertNull(fromText.getHighlightType());
    // A prefix that has no digits after "TS" gives code -1.
    assertEquals(-1, new TypeScriptLanguageServiceAnnotationResult("TSx: odd", null).getErrorCode());

    TypeScriptLanguageServiceAnnotationResult given =
      new TypeScriptLanguageServiceAnnotationResult("Cannot find name 'x'.", "/p/a.ts", "error", null, "Cannot<br>find", 2304, 1, 2, 1, 3);
    assertEquals("TS2304: Cannot find name 'x'.", given.getDescription());
    assertEquals("TS2304: Cannot<br>find", given.getTooltipText());
    // Code 2304 in the "error" category is highlighted like an unknown symbol.
    assertEquals(ProblemHighlightType.LIKE_UNKNOWN_SYMBOL, given.getHighlightType());

    TypeScriptLanguageServiceAnnotationResult withSource =
      new TypeScriptLanguageServiceAnnotationResult("Unused", "/p/a.ts", "warning", "tslint", null, 7, 1, 1, 1, 1);
    assertEquals("tslint: Unused", withSource.getDescription());
    // A null tooltip stays null rather than being prefixed.
    assertNull(withSource.getTooltipText());
  }
}
