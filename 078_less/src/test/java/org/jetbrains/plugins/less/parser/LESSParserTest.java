/*
 * Each test parses a LESS snippet with LessTests.flatTree and checks the flattened tree text for a
 * node and token sequence, one substring at a time. The tree is passed as the failure message, so
 * a failed check prints it. The first test covers valid constructs, the second covers error
 * recovery, and the third covers termination on unclosed input.
 */
package org.jetbrains.plugins.less.parser;

import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.jetbrains.plugins.less.LessTests.flatTree;
import static org.junit.jupiter.api.Assertions.*;

/** The registered parser definition builds LESS trees over the CSS ones. */
public class LESSParserTest {
  @Test
  void variablesMixinsAndNesting() {
    // One source holds every construct checked below: a typed import, an arithmetic variable, a
    // detached ruleset, a guarded mixin with defaults, a namespace, and a ruleset that uses them
    // all.
    String tree = flatTree("@import (reference) \"vars\";\n@w: 1 + 2 * @x;\n@detached: { color: red; };\n" +
                           ".b(@width: 2px; @style: solid) when (@width > 1px) { border: @width; }\n" +
                           "#ns { .m() { color: red } }\n" +
                           ".a { @detached(); .b(@style: dotted; @width: 2, 3) !important; #ns > .m(); &:extend(.c all); " +
                           "&-x { width: ~\"w\"; } .@{name}-y { margin: -@w; } }");
    assertTrue(tree.contains("CSS_IMPORT CSS_IMPORT_SYM('@import') WHITE_SPACE(' ') LESS_IMPORT_TYPE CSS_LPAREN('(') CSS_IDENT('reference')"), tree);
    // 1 + (2 * @x): products bind first
    assertTrue(tree.contains("LESS_VARIABLE('@w') CSS_COLON(':') WHITE_SPACE(' ') CSS_TERM_LIST LESS_OPERATION CSS_TERM CSS_NUMBER_TERM " +
                             "CSS_NUMBER('1') WHITE_SPACE(' ') CSS_PLUS('+') WHITE_SPACE(' ') LESS_OPERATION CSS_TERM"), tree);
    // A detached ruleset's value is parsed as a declaration block right after the colon, not as a
    // term list.
    assertTrue(tree.contains("LESS_VARIABLE('@detached') CSS_COLON(':') WHITE_SPACE(' ') CSS_DECLARATION_BLOCK CSS_LBRACE('{')"), tree);
    // arguments separated by ';', so "2, 3" is one value
    assertTrue(tree.contains("LESS_MIXIN LESS_MIXIN_NAME CSS_PERIOD('.') CSS_FUNCTION_TOKEN('b') CSS_LPAREN('(') LESS_ARGUMENT_LIST LESS_ARGUMENT " +
                             "LESS_VARIABLE_DECLARATION LESS_VARIABLE LESS_VARIABLE('@width')"), tree);
    assertTrue(tree.contains("LESS_WHEN('when') WHITE_SPACE(' ') LESS_GUARD CSS_LPAREN('(') CSS_TERM CSS_TERM LESS_VARIABLE"), tree);
    // The #ns ruleset is wrapped as a primitive mixin, the form that lets "#ns > .m()" below parse
    // #ns as a namespace.
    assertTrue(tree.contains("LESS_PRIMITIVE_MIXIN CSS_RULESET CSS_SELECTOR_LIST CSS_SELECTOR CSS_SIMPLE_SELECTOR CSS_SELECTOR_SUFFIX_LIST " +
                             "CSS_ID_SELECTOR CSS_HASH('#ns') WHITE_SPACE(' ') CSS_DECLARATION_BLOCK CSS_LBRACE('{') WHITE_SPACE(' ') LESS_MIXIN"), tree);
    assertTrue(tree.contains("LESS_VARIABLE_RULESET_INCLUDE LESS_VARIABLE LESS_VARIABLE('@detached') CSS_LPAREN('(') CSS_RPAREN(')')"), tree);
    // In an invocation, named parameters are LESS_NAMED_PARAMETER nodes, unlike the LESS_ARGUMENT
    // list of the declaration above.
    assertTrue(tree.contains("LESS_MIXIN_INVOCATION LESS_MIXIN_NAME CSS_PERIOD('.') CSS_FUNCTION_TOKEN('b') CSS_LPAREN('(') LESS_NAMED_PARAMETER " +
                             "LESS_VARIABLE LESS_VARIABLE('@style')"), tree);
    assertTrue(tree.contains("CSS_NUMBER('2') CSS_COMMA(',') WHITE_SPACE(' ') CSS_TERM CSS_NUMBER_TERM CSS_NUMBER('3') CSS_RPAREN(')') " +
                             "WHITE_SPACE(' ') CSS_IMPORTANT('!important')"), tree);
    assertTrue(tree.contains("LESS_GT_MIXIN_INVOCATION LESS_NAMESPACE CSS_HASH('#ns') WHITE_SPACE(' ') CSS_GT('>') WHITE_SPACE(' ') LESS_MIXIN_INVOCATION"), tree);
    assertTrue(tree.contains("LESS_EXTEND_STATEMENT LESS_AMPERSAND('&') CSS_COLON(':') CSS_FUNCTION_TOKEN('extend') CSS_LPAREN('(') CSS_SELECTOR_LIST"), tree);
    assertTrue(tree.contains("CSS_SIMPLE_SELECTOR LESS_AMPERSAND('&') CSS_IDENT('-x')"), tree);
    assertTrue(tree.contains("CSS_STRING CSS_TILDA('~') CSS_STRING_TOKEN('\"w\"')"), tree);
    assertTrue(tree.contains("CSS_CLASS CSS_PERIOD('.') LESS_VARIABLE_INTERPOLATION LESS_INTERPOLATION_PREFIX('@{') LESS_VARIABLE LESS_VARIABLE('name') " +
                             "LESS_INTERPOLATION_SUFFIX('}') CSS_IDENT('-y')"), tree);
    // A recovery anywhere in the source inserts a PsiErrorElement, so this catches failures that
    // the substring checks above would miss.
    assertFalse(tree.contains("PsiErrorElement"), tree);
  }

  @Test
  void guardAndDeclarationErrors() {
    // There are three faulty or unusual inputs: 'when' with no guard, a mixin with arguments after
    // '&', and a value using %() formatting and a backtick JavaScript string.
    String tree = flatTree(".g() when { }\n& .n(@a) { }\n@e: %(\"%d\", 1) `1+1`;");
    assertTrue(tree.contains("LESS_WHEN('when') PsiErrorElement:Guard expected WHITE_SPACE(' ') CSS_DECLARATION_BLOCK"), tree);
    // a mixin after '&' takes no arguments
    assertTrue(tree.contains("LESS_MIXIN_NAME CSS_PERIOD('.') CSS_FUNCTION_TOKEN('n') PsiErrorElement:Unexpected arguments in mixin declaration " +
                             "CSS_LPAREN('(') LESS_ARGUMENT_LIST"), tree);
    assertTrue(tree.contains("LESS_INTERPOLATION CSS_PERCENT('%') CSS_LPAREN('(') CSS_STRING_TOKEN('\"%d\"')"), tree);
    assertTrue(tree.contains("CSS_STRING LESS_JS_CODE_DELIM('`') LESS_JS_CODE('1+1') LESS_JS_CODE_DELIM('`')"), tree);
  }

  @Test
  void unclosedInterpolationAtEndIsParsed() {
    // The input ends inside '@{', so a parser loop that never advances would hang; the preemptive
    // timeout fails the test after ten seconds instead of blocking the run.
    String tree = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> flatTree("a { b@{c"));
    assertTrue(tree.contains("LESS_INTERPOLATION_PREFIX('@{')"), tree);
  }
}
