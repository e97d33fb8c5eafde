/*
 * Parses EL text, both through the file factory and through the registered EL parser definition,
 * and checks the expression nodes that result. It covers method calls with and without a
 * qualifier, selections, lambda parameters, namespace function calls against conditionals, unary
 * operators, collection literal types, assignment, error recovery, and renaming a lambda
 * parameter.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.idea.HostProject;
import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.jsp.el.ELConditionalExpression;
import com.intellij.psi.jsp.el.ELElementTypes;
import com.intellij.psi.jsp.el.ELFunctionCallExpression;
import com.intellij.psi.jsp.el.ELLambdaExpression;
import com.intellij.psi.jsp.el.ELMethodCallExpression;
import com.intellij.psi.jsp.el.ELSelectExpression;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.jsp.el.ELUnaryExpression;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.impl.source.jsp.el.impl.TypedELExpression;
import com.intellij.psi.search.LocalSearchScope;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ELParserTest {
  /** The expression in a parsed EL file. */
  static PsiElement expression(String text) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(ELLanguage.INSTANCE, text);
    return file.getFirstChild().getChildren()[0];
  }

  @Test
  void registeredElParserBuildsCallsSelectionsAndLambdas() {
    ParserDefinition definition = (ParserDefinition)PluginDescriptors.of("com.intellij.lang.parserDefinition").stream()
      .filter(r -> "EL".equals(r.attribute("language"))).findFirst().orElseThrow().instance();
    // The printed tree shows that the holder wraps the ${ token, the expression and the } token,
    // and that a bare name parses as EL_VARIABLE.
    assertEquals("EL_FILE\n  JSP_EL_HOLDER\n    JSP_EL_START('${')\n    EL_VARIABLE\n      JSP_EL_IDENTIFIER('a')\n    JSP_EL_END('}')\n",
                 Main.print(Main.parse(definition, "${a}")));

    ELMethodCallExpression call = (ELMethodCallExpression)expression("${a.b.c(x, 1)}");
    assertEquals("c", call.getMethod().getName());
    // The qualifier is everything before the last dot, and the method name matches the function
    // name.
    assertEquals("a.b", call.getQualifier().getText());
    assertEquals("c", call.getFunctionName());
    assertEquals(2, call.getParameterList().getParameters().length);
    // A call without a dot has a null qualifier.
    assertNull(((ELMethodCallExpression)expression("${f()}")).getQualifier());

    ELSelectExpression select = (ELSelectExpression)expression("${x.y}");
    assertEquals("y", select.getField().getName());
    assertEquals("x", select.getFrom().getText());
    // A trailing dot still parses as a selection, with a null field.
    assertNull(((ELSelectExpression)expression("${x.}")).getField());

    // Parameters come back in declaration order, with or without parentheses.
    assertEquals(List.of("a", "b"), ((ELLambdaExpression)expression("${(a, b) -> a + b}")).getVariables().stream().map(ELVariable::getName).toList());
    assertEquals("v", ((ELLambdaExpression)expression("${v -> v}")).getVariables().get(0).getName());
  }

  @Test
  void aSpaceBeforeTheArgumentsKeepsTheMethodName() {
    // Whitespace between the name and its arguments still yields a method call with the same
    // function name.
    ELMethodCallExpression call = (ELMethodCallExpression)expression("${a.c (x)}");
    assertEquals("c", call.getFunctionName());
    assertNull(((ELMethodCallExpression)expression("${f (1)}")).getQualifier());
  }

  @Test
  void aNamespacePrefixIsNotTakenInsideAConditional() {
    ELFunctionCallExpression function = (ELFunctionCallExpression)expression("${ns:f(1)}");
    assertEquals("ns", function.getNamespace().getName());
    assertEquals("f", function.getFunctionName());
    // Inside a conditional, a:b(1) is split at the colon into the then and else branches instead
    // of being read as a namespace call.
    ELConditionalExpression conditional = (ELConditionalExpression)expression("${c ? a:b(1)}");
    assertEquals("a", conditional.getThen().getText());
    assertEquals("b(1)", conditional.getElse().getText());
  }

  @Test
  void operatorsConstructionTypesAndErrors() {
    assertEquals(ELTokenType.JSP_EL_MINUS, ((ELUnaryExpression)expression("${-a}")).getOperationSign());
    assertEquals(ELTokenType.JSP_EL_NOT_KEYWORD, ((ELUnaryExpression)expression("${not a}")).getOperationSign());
    // A bracketed list types as List, braces with plain items as Set, and braces with
    // key-colon-value entries as Map.
    assertEquals("java.util.List", ((TypedELExpression)expression("${[1, 2]}")).getType().getCanonicalText());
    assertEquals("java.util.Set", ((TypedELExpression)expression("${{1}}")).getType().getCanonicalText());
    assertEquals("java.util.Map", ((TypedELExpression)expression("${{'a': 1}}")).getType().getCanonicalText());
    // In a chained assignment the outer node is an assignment expression.
    assertEquals(ELElementTypes.EL_ASSIGNMENT_EXPRESSION, expression("${a = b += 'c'}").getNode().getElementType());

    // An operator with no right operand leaves an error element inside the holder, yet the closing
    // } is still parsed as the holder's last child.
    PsiElement holder = expression("${a +}").getParent();
    assertTrue(Main.print(holder.getNode()).contains("PsiErrorElement:"));
    assertEquals("}", holder.getLastChild().getText());
  }

  @Test
  void renamingReplacesTheVariableWithAParsedOneAndLambdaVariablesAreLocal() {
    ELLambdaExpression lambda = (ELLambdaExpression)expression("${v -> v + w}");
    ELVariable parameter = lambda.getVariables().get(0);
    // A lambda parameter's use scope is the lambda itself.
    assertSame(lambda, ((LocalSearchScope)parameter.getUseScope()).getScope()[0]);
    // setName returns the new element that replaces the parameter, so the test reads the name from
    // the returned element.
    ELVariable renamed = (ELVariable)parameter.setName("u");
    assertEquals("u", renamed.getName());
    // Only the parameter's text changes; the v in the lambda body stays as it was.
    assertEquals("${u -> v + w}", lambda.getContainingFile().getText());
  }
}
