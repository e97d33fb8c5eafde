/*
 * PSI root of an Apache config file, giving its file type and a debug name and pulling RewriteRule
 * directives out of its tree. getRewriteRules walks the file with a visitor on every call, with no
 * caching, so the result always matches the current tree. Each RewriteRule directive with exactly
 * two arguments becomes a RewriteRule built from the pattern text and the replacement text.
 */
package com.intellij.lang.apacheConfig.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.lang.apacheConfig.ApacheConfigFileType;
import com.intellij.lang.apacheConfig.rewriting.RewriteRule;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;

public class ACFile extends PsiFileBase {
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        super.accept(visitor);
    }

    public ACFile(FileViewProvider viewProvider, @NotNull Language language) {
        super(viewProvider, language);
    }

    @NotNull
    @Override
    public FileType getFileType() {
        //noinspection ConstantConditions
        return ApacheConfigFileType.FILE_TYPE;
    }

    @Override
    public String toString() {
        return "ACFile:" + getName();
    }

    public List<RewriteRule> getRewriteRules() {
        return collectRewriteRules();
    }

    public void invalidateRewriteRules() {
    }

    private List<RewriteRule> collectRewriteRules() {
        final List<RewriteRule> result = new ArrayList<RewriteRule>();
        // The visitor only acts on directives reached through this file's accept, and it adds
        // rules to result in the order it visits them.
        accept(new ACPsiVisitor() {
            @Override
            public void visitACDirective(@NotNull ACDirective directive) {
                if ("RewriteRule".equals(directive.getName())) {
                    final List<ACArgument> arguments = directive.getArguments();
                    // Only the two-argument form is kept, so "RewriteRule ^a b [L]" has three
                    // arguments and yields no rule at all.
                    if (arguments.size() == 2) {
                        ACArgument pattern = arguments.get(0);
                        ACArgument replacement = arguments.get(1);
                        final String patternString = pattern.getText();
                        final String fixedPattern;
                        // Only one leading caret is dropped, so "^foo/(.*)" is stored as
                        // "foo/(.*)" and "^^x" as "^x".
                        if (StringUtil.startsWith(patternString, "^")) {
                            fixedPattern = patternString.substring(1);
                        } else {
                            fixedPattern = patternString;
                        }

                        // A pattern that does not compile drops only its own rule, and the walk
                        // goes on to collect the remaining ones.
                        try {
                            result.add(new RewriteRule(fixedPattern, replacement.getText()));
                        } catch (PatternSyntaxException ignore) { }
                    }
                }
            }
        });
        return result;
    }
}
