/*
 * Holds a rewrite rule's regular expression, compiled once in the constructor, and its replacement
 * text; an invalid pattern makes construction throw PatternSyntaxException, so each instance
 * carries a compiled pattern.
 */
package com.intellij.lang.apacheConfig.rewriting;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A RewriteRule directive's pattern, compiled, and its replacement.
 */
public class RewriteRule {
    private final Pattern myPattern;
    private final String myReplacement;

    public RewriteRule(String pattern, String replacement) throws PatternSyntaxException {
        myPattern = Pattern.compile(pattern);
        myReplacement = replacement;
    }

    public Pattern getPattern() {
        return myPattern;
    }

    public String getReplacement() {
        return myReplacement;
    }
}
