package com.intellij.chromeConnector.debugger;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** Around a paused position, the scope's variables, each known as declared before the position or not; member reads
 * that resolve to no property are not offered as expressions. */
class VariablesAndExpressionsTest {
  @Test
  void collectsTheVariablesOfTheScope() {
    String text = "var config = {size: 1};\n" +
                  "function f() {\n" +
                  "  var a = config.size;\n" +
                  "  var d = later;\n" +
                  "  var later = 3;\n" +
                  "}\n";
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavascriptLanguage.INSTANCE, text);
    JSFunction function = PsiTreeUtil.findChildrenOfType(file, JSFunction.class).stream().filter(f -> "f".equals(f.getName())).findFirst().orElseThrow();
    JavaScriptDebuggerViewSupport support = new JavaScriptDebuggerViewSupport(function, text.indexOf("  var d"));

    assertEquals(Map.of("a", true, "d", false, "later", false), support.getVariableNames());
    assertTrue(support.getExpressions().isEmpty());
  }
}
