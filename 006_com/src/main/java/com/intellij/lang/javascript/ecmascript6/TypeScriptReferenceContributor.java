package com.intellij.lang.javascript.ecmascript6;

import java.util.regex.Pattern;

/**
 * TypeScript references written in comments. A reference-path comment has the form
 * {@code /// <reference path="file.ts"/>}; group 2 of the pattern is the referenced path.
 */
public class TypeScriptReferenceContributor {
  public static final Pattern TYPESCRIPT_REFERENCE_PATH =
    Pattern.compile("///\\s*<reference\\s+path\\s*=\\s*(['\"])(.*?)\\1\\s*/?>.*");
}
