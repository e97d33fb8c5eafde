/*
 * Parses sample text with the parser definitions that the 006_com part registers and checks the
 * printed tree. Each definition is looked up by its language attribute, the text goes through
 * Main.parse, and the assertions search Main.print's string for element and token names. topLevel
 * reduces the root to the element type names of its statements. One case restarts the ECMAScript 6
 * lexer at every token with the state it reported and compares the remaining tokens with a full
 * run. Resource files are read relative to the working directory, so these tests run from the
 * directory that holds 006_com.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered JavaScript, TypeScript, JSON and Nashorn parser definitions build the tree through the part's lexer and parsers. */
class JSParsingTest {
  /**
   * Returns the instance of the first parserDefinition registration whose language attribute
   * matches exactly. With no match it fails the test with an AssertionError rather than returning
   * null.
   */
  static ParserDefinition registered(String language) {
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.lang.parserDefinition") && language.equals(r.attribute("language"))) {
        return (ParserDefinition)r.instance();
      }
    }
    throw new AssertionError("no parser definition for " + language);
  }

  static String resource(String name) throws IOException {
    return Files.readString(Path.of("006_com/src/test/resources", name));
  }

  /**
   * Walks only the root's direct children in source order, so nested declarations never appear in
   * the list.
   */
  static List<String> topLevel(ASTNode file) {
    List<String> result = new ArrayList<>();
    for (ASTNode c = file.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      String type = c.getElementType().toString();
      // Any element type whose name ends in COMMENT is dropped along with whitespace, so only
      // statements and declarations are compared.
      if (!type.equals("WHITE_SPACE") && !type.endsWith("COMMENT")) result.add(type);
    }
    return result;
  }

  @Test
  void javaScriptFileWithClassFunctionImportAndTemplate() throws IOException {
    ASTNode file = Main.parse(registered("JavaScript"), resource("sample.js"));
    String tree = Main.print(file);
    // The whole printed tree is passed as the failure message, so a broken parse shows exactly
    // where the error element sits.
    assertFalse(tree.contains("PsiErrorElement"), tree);
    assertEquals(List.of("IMPORT_DECLARATION", "CLASS", "FUNCTION_DECLARATION"), topLevel(file));
    assertTrue(tree.contains("FROM_CLAUSE"), tree);
    assertTrue(tree.contains("EXTENDS_LIST"), tree);
    // The trailing newline makes the match only where the name ends its line. Token lines print as
    // NAME('text'), so this finds the composite node itself.
    assertTrue(tree.contains("STRING_TEMPLATE_EXPRESSION\n"), tree);
    assertTrue(tree.contains("STRING_TEMPLATE_PART('Hello, ')"), tree);
    assertTrue(tree.contains("STRING_TEMPLATE_PART('!')"), tree);
    // the division after a name is an operator, not the start of a regular expression
    assertTrue(tree.contains("DIV('/')"), tree);
    // The file's text equals the input, so the tree covers every character, whitespace and
    // comments included.
    assertEquals(resource("sample.js"), file.getText());
  }

  @Test
  void typeScriptFileWithClassFunctionImportAndTemplate() throws IOException {
    ASTNode file = Main.parse(registered("TypeScript"), resource("sample.ts"));
    String tree = Main.print(file);
    assertFalse(tree.contains("PsiErrorElement"), tree);
    assertEquals(List.of("TYPESCRIPT_IMPORT_STATEMENT", "TYPESCRIPT_CLASS", "TYPESCRIPT_FUNCTION", "TYPESCRIPT_MODULE"), topLevel(file));
    assertTrue(tree.contains("TYPE_PARAMETER_LIST"), tree);
    assertTrue(tree.contains("IMPLEMENTS_LIST"), tree);
    assertTrue(tree.contains("TYPE_ARGUMENT_LIST"), tree);
    assertTrue(tree.contains("STRING_TEMPLATE_PART('Hello, ')"), tree);
  }

  @Test
  void typeScriptClosesNestedTypeArgumentsAndStillShifts() {
    // Array<Array<number>> ends in a >> that has to close two type argument lists, while 8 >> 1 on
    // the next line must stay one shift token.
    String tree = Main.print(Main.parse(registered("TypeScript"), "var a: Array<Array<number>> = null;\nvar b = 8 >> 1;\n"));
    assertFalse(tree.contains("PsiErrorElement"), tree);
    // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the number
    // of occurrences even at the very end. Two means one list per Array.
    assertEquals(2, tree.split("TYPE_ARGUMENT_LIST", -1).length - 1, tree);
    assertTrue(tree.contains("GTGT('>>')"), tree);
  }

  @Test
  void typeScriptComparisonAtEndOfInputIsNoTypeArgumentList() {
    // No closing > follows before the end of input, so a < b must stay a comparison.
    String tree = Main.print(Main.parse(registered("TypeScript"), "var c = a < b"));
    assertFalse(tree.contains("TYPE_ARGUMENT_LIST"), tree);
    assertTrue(tree.contains("BINARY_EXPRESSION"), tree);
  }

  @Test
  void typeScriptGenericMethodMayBeNamedGet() {
    // Here get is followed by <T>, so it has to be read as a method name and not as a getter.
    String tree = Main.print(Main.parse(registered("TypeScript"), "class C {\n  get<T>(x: T): T { return x; }\n}\n"));
    assertFalse(tree.contains("PsiErrorElement"), tree);
  }

  @Test
  void regularExpressionAfterOperatorAndNestedTemplates() {
    // After ? a slash starts a regular expression, while after a template's closing backtick it is
    // division. The outer template's substitution holds an object literal whose value is another
    // template, so two template expressions are expected.
    String tree = Main.print(Main.parse(registered("ECMAScript 6"), "var r = a ? /x+/g : `a${ {b: `c${d}`}.b }e` / 2;"));
    assertFalse(tree.contains("PsiErrorElement"), tree);
    assertTrue(tree.contains("REGEXP_LITERAL('/x+/g')"), tree);
    assertEquals(2, tree.split("STRING_TEMPLATE_EXPRESSION", -1).length - 1, tree);
    assertTrue(tree.contains("DIV('/')"), tree);
  }

  @Test
  void restartFromAnyReportedStateGivesTheSameTokens() {
    // Templates sit inside substitutions inside object literals. A state reported at a token start
    // therefore has to carry enough nesting to resume inside them.
    String text = "var r = `a${ {b: `c${ {d: 1}.d }`}.b }e` / 2;\nf(`x${ `y${z}` }`, {k: `${ {} }`});";
    Lexer lexer = registered("ECMAScript 6").createLexer(null);
    // This is the reference run over the whole text, starting at offset 0 in state 0.
    List<String> tokens = tokens(lexer, text, 0, 0);
    lexer.start(text, 0, text.length(), 0);
    // i counts tokens in step with the reference list. tokens.subList(i, end) is what the full run
    // produced from this token on.
    for (int i = 0; lexer.getTokenType() != null; i++, lexer.advance()) {
      int start = lexer.getTokenStart(), state = lexer.getState();
      // A separately created lexer starts at this token's offset with its reported state. Each
      // entry is type@offset, so offsets must agree as well as types.
      assertEquals(tokens.subList(i, tokens.size()), tokens(registered("ECMAScript 6").createLexer(null), text, start, state), "restart at " + start);
    }
  }

  private static List<String> tokens(Lexer lexer, String text, int start, int state) {
    List<String> result = new ArrayList<>();
    // The range always ends at the text's end. A null token type marks that nothing is left.
    for (lexer.start(text, start, text.length(), state); lexer.getTokenType() != null; lexer.advance()) {
      result.add(lexer.getTokenType() + "@" + lexer.getTokenStart());
    }
    return result;
  }

  @Test
  void syntaxErrorsBecomeErrorElements() {
    // The function has no name and its parameter list is never closed, so the parser has to
    // produce an error element.
    String tree = Main.print(Main.parse(registered("JavaScript"), "function (a, { return; }"));
    assertTrue(tree.contains("PsiErrorElement"), tree);
  }

  @Test
  void onlyTheFilterQueryGetsTheFilterArgumentList() {
    // x.(a == 1) is an E4X filter query, and .f(2) is an ordinary call. Exactly one filter
    // argument list shows that the call's arguments are not parsed as one.
    String tree = Main.print(Main.parse(registered("JavaScript"), "var r = x.(a == 1).f(2);"));
    assertFalse(tree.contains("PsiErrorElement"), tree);
    assertEquals(1, tree.split("E4X_FILTER_QUERY_ARGUMENT_LIST", -1).length - 1, tree);
  }

  @Test
  void statementsOnOneLineNeedASemicolon() {
    // Two calls on one line with no semicolon are an error. A line break lets the next statement
    // begin, and a closing brace ends h() without one.
    assertTrue(Main.print(Main.parse(registered("JavaScript"), "f() g()")).contains("PsiErrorElement"));
    String tree = Main.print(Main.parse(registered("JavaScript"), "f()\ng()\n{ h() }"));
    assertFalse(tree.contains("PsiErrorElement"), tree);
  }

  @Test
  void jsonAndNashornDefinitionsParse() {
    // The JSON object nests an array holding an object, and the Nashorn text uses a qualified Java
    // class name after new.
    String json = Main.print(Main.parse(registered("JSON"), "{\"a\": [1, 2, {\"b\": null}]}"));
    assertFalse(json.contains("PsiErrorElement"), json);
    assertTrue(json.contains("OBJECT_LITERAL_EXPRESSION"), json);
    String nashorn = Main.print(Main.parse(registered("Nashorn JS"), "var list = new java.util.ArrayList(); list.add(1);"));
    assertFalse(nashorn.contains("PsiErrorElement"), nashorn);
    assertTrue(nashorn.contains("NEW_EXPRESSION"), nashorn);
  }
}
