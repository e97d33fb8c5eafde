/*
 * Tests the Apache config support through what the 043_apacheConfig descriptor registers: entry
 * finds a registration by extension kind, and parse builds an ACFile from text using the language
 * of the registered file type. The tests cover per-token highlight keys, rewrite rules read from a
 * parsed file, line continuation, lookups in the shared directive index, building index entries
 * from XML elements, and which arguments receive injected regular expressions.
 */
package com.intellij.lang.apacheConfig;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.apacheConfig.psi.ACArgument;
import com.intellij.lang.apacheConfig.psi.ACFile;
import com.intellij.lang.apacheConfig.psi.schema.ACDirectiveIndex;
import com.intellij.lang.apacheConfig.rewriting.RewriteRule;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LanguageInjector;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.util.PsiTreeUtil;
import org.intellij.lang.regexp.RegExpLanguage;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ApacheConfigTest {
    private static Registration entry(String kind) {
        return PluginDescriptors.part("043_apacheConfig").stream().filter(r -> r.kind.equals(kind)).findFirst().orElseThrow();
    }

    private static ACFile parse(String text) {
        Language language = ((LanguageFileType) entry("com.intellij.fileType").instance()).getLanguage();
        return (ACFile) LanguageParserDefinitions.INSTANCE.forLanguage(language).createFile(
            new SingleRootFileViewProvider(PsiManager.getInstance(HostProject.getDefault()), null, text, language));
    }

    @Test
    void highlighterColoursCommentsNamesAndArgumentsOnly() {
        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter((LanguageFileType) entry("com.intellij.fileType").instance(), null, null);
        Lexer lexer = highlighter.getHighlightingLexer();
        lexer.start("# note\n<Files ~ \"a b\">\n");
        List<String> seen = new ArrayList<>();
        for (; lexer.getTokenType() != null; lexer.advance()) {
            StringBuilder keys = new StringBuilder();
            for (var key : highlighter.getTokenHighlights(lexer.getTokenType())) keys.append(key.getExternalName());
            seen.add(lexer.getTokenText() + "=" + keys);
        }
        // White space, quotes, "<" and ">" get no highlight key, and the quoted "a b" is a single
        // ARG_LEXEM without its quotes.
        assertEquals(List.of("# note=APACHE_CONFIG.COMMENT", "\n=", "<=", "Files=APACHE_CONFIG.IDENTIFIER", " =", "~=APACHE_CONFIG.ARG_LEXEM",
                             " =", "\"=", "a b=APACHE_CONFIG.ARG_LEXEM", "\"=", ">=", "\n="), seen);
    }

    @Test
    void rewriteRulesOfTheFileLoseTheirCaretAndSkipBadPatterns() {
        // The expected rules show the rule inside the nested sections being found, a leading caret
        // dropped, quoted arguments read without quotes, and the rule with the unclosed group
        // "^(bad" absent, as is the one for ^old$.
        ACFile file = parse("RewriteEngine On\n<IfModule mod_rewrite.c>\n<>\n  RewriteRule ^foo/(.*)$ /bar/$1\n</IfModule>\n</IfModule>\n" +
                            "RewriteRule ^(bad /x\nRewriteRule ^old$ /new [L]\nRewriteRule plain /p\nRewriteRule \"^q/(.*)$\" \"/r\"\n");
        List<String> rules = new ArrayList<>();
        for (RewriteRule rule : file.getRewriteRules()) rules.add(rule.getPattern().pattern() + " -> " + rule.getReplacement());
        assertEquals(List.of("foo/(.*)$ -> /bar/$1", "plain -> /p", "q/(.*)$ -> /r"), rules);
        assertTrue(file.getRewriteRules().get(2).getPattern().matcher("q/1").matches());
    }

    @Test
    void backslashEndingAWordContinuesTheDirective() {
        List<String> rules = new ArrayList<>();
        // The backslash and newline after ^old$ are lexed as white space, so /new stays an
        // argument of the same directive.
        for (RewriteRule rule : parse("RewriteRule ^old$\\\n /new\n").getRewriteRules()) rules.add(rule.getPattern().pattern() + " -> " + rule.getReplacement());
        assertEquals(List.of("old$ -> /new"), rules);
    }

    @Test
    void knownDirectivesComeFromTheSchemaByExactName() {
        // Names resolve by exact match only, so the lowercase rewriterule finds nothing while
        // RewriteRule and the section IfModule do.
        ACDirectiveIndex index = ACDirectiveIndex.shared();
        assertInstanceOf(ACDirectiveIndex.class, entry("com.intellij.applicationService").instance());
        ACDirectiveIndex.DirectiveEntry rule = index.resolve("RewriteRule");
        assertEquals("mod_rewrite", rule.getModule());
        assertEquals(List.of("server config", "virtual host", "directory", ".htaccess"), rule.getContext());
        assertFalse(rule.isSection());
        assertTrue(index.resolve("IfModule").isSection());
        assertNull(index.resolve("rewriterule"));
        assertTrue(index.getModules().containsAll(List.of("core", "mod_rewrite")));
    }

    @Test
    void directiveMissingARequiredChildIsNoEntry() {
        // An element with Syntax, Context and Override children but no Description yields no
        // entry; once Description is added, create succeeds, Status is absent and the module comes
        // from the second argument.
        Element directive = new Element("directive").setAttribute("name", "X");
        for (String key : new String[]{"Syntax", "Context", "Override"}) directive.addContent(new Element(key).setText("v"));
        assertNull(ACDirectiveIndex.DirectiveEntry.create(directive, "m"));
        directive.addContent(new Element("Description").setText("d"));
        ACDirectiveIndex.DirectiveEntry entry = ACDirectiveIndex.DirectiveEntry.create(directive, "m");
        assertNull(entry.getStatus());
        assertEquals("m", entry.getModule());
    }

    @Test
    void regexesAreInjectedIntoTheRegexArgumentsOnly() {
        LanguageInjector injector = (LanguageInjector) entry("com.intellij.languageInjector").instance();
        ACFile file = parse("RewriteRule ^a$ /b [L]\n<FilesMatch x y>\n</FilesMatch>\n<Files ~ z>\n</Files>\n<Files q>\n</Files>\n" +
                            "BrowserMatch \"b m\" v\nRedirectMatch 301 r3 u\nRedirectMatch r2 u\nSetEnvIfNoCase Host se v\nDocumentRoot d\n");
        List<String> injected = new ArrayList<>();
        for (ACArgument argument : PsiTreeUtil.findChildrenOfType(file, ACArgument.class)) {
            // Every injection must be the RegExp language over the whole argument text; only the
            // argument text is recorded.
            injector.getLanguagesToInject(argument, (language, range, prefix, suffix) -> {
                assertSame(RegExpLanguage.INSTANCE, language);
                assertEquals(new TextRange(0, argument.getTextLength()), range);
                injected.add(argument.getText());
            });
        }
        // The order follows the file: RewriteRule's pattern, both FilesMatch arguments, Files only
        // after "~", BrowserMatch's quoted first argument, RedirectMatch's pattern with and
        // without a status, and SetEnvIfNoCase's second argument; DocumentRoot, replacements,
        // flags and plain Files get nothing.
        assertEquals(List.of("^a$", "x", "y", "z", "b m", "r3", "r2", "se"), injected);
    }
}
