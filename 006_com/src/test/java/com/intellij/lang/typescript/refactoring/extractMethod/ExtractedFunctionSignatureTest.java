/*
 * Checks how Extract Function writes the header of the function it introduces, and how the
 * TypeScript handler rewrites a class around a selection. parse builds an in-memory file from text
 * for the default host project. settings wraps fixed answers in a JSExtractFunctionSettings, so
 * each generator call sees a set name, access, expression flag, static flag, scope and parameter
 * map. The first two tests pass these to a signature generator and compare the header string it
 * returns. The third test drives a TypeScriptExtractFunctionHandler through extract and compares
 * the whole rewritten file text.
 */
package com.intellij.lang.typescript.refactoring.extractMethod;

import com.intellij.idea.HostProject;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.refactoring.extractMethod.ExtractedFunctionSignatureGenerator;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionHandler;
import com.intellij.lang.javascript.refactoring.extractMethod.JSExtractFunctionSettings;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The header of the function Extract Function introduces, for a TypeScript class member and for JavaScript. */
class ExtractedFunctionSignatureTest {
  private static PsiFile parse(Language language, String text) {
    return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
  }

  /**
   * Returns each argument unchanged from its getter, nulls included: the JavaScript test passes a
   * null access type and, for function expressions, a null parameter map.
   */
  private static JSExtractFunctionSettings settings(String name, JSAttributeList.AccessType access, boolean expression, boolean isStatic,
                                                    JSExtractFunctionHandler.IntroductionScope scope,
                                                    JSExtractFunctionSettings.ParametersInfo parameters) {
    return new JSExtractFunctionSettings() {
      public String getMethodName() { return name; }
      public JSAttributeList.AccessType getAccessType() { return access; }
      public boolean makeFunctionExpression() { return expression; }
      public boolean makeStatic() { return isStatic; }
      public JSExtractFunctionHandler.IntroductionScope getIntroductionScope() { return scope; }
      public JSExtractFunctionSettings.ParametersInfo getParametersInfo() { return parameters; }
    };
  }

  @Test
  void typeScriptClassMemberSignature() {
    // One method with two parameters gives exactly the two JSParameter nodes that the next lines
    // look up and check.
    PsiFile file = parse(JavaScriptSupportLoader.TYPESCRIPT, "class Shape {\n  area(w: number, h: number) { return w * h; }\n}\n");
    JSClass shape = PsiTreeUtil.findChildOfType(file, JSClass.class);
    List<JSParameter> parameters = PsiTreeUtil.findChildrenOfType(file, JSParameter.class);
    assertEquals(2, parameters.size());
    JSExtractFunctionSettings.ParametersInfo info = new JSExtractFunctionSettings.ParametersInfo();
    // The map is keyed by the PSI parameter element. Going by the expected headers, only the entry
    // marked true appears, and it appears under its new name, so w becomes width and h is left
    // out.
    info.variableOptions.put(parameters.get(0), new JSExtractFunctionSettings.ParameterInfo("width", "number", true));
    info.variableOptions.put(parameters.get(1), new JSExtractFunctionSettings.ParameterInfo("h", "number", false));
    // The headers expected below end in :number, the type handed to this scope.
    JSExtractFunctionHandler.IntroductionScope scope = new JSExtractFunctionHandler.IntroductionScope(shape, "number");

    String privateStatic = new TypeScriptExtractedFunctionSignatureGenerator()
      .fun(settings("compute", JSAttributeList.AccessType.PRIVATE, false, true, scope, info), true, shape);
    // Access comes before static, and each type follows a colon with no space.
    assertEquals("private static compute(width:number):number", privateStatic);
    String isPublic = new TypeScriptExtractedFunctionSignatureGenerator()
      .fun(settings("compute", JSAttributeList.AccessType.PUBLIC, false, false, scope, info), true, shape);
    // Unlike private, the PUBLIC access type adds no keyword to the header.
    assertEquals("compute(width:number):number", isPublic, "public stays implicit");
  }

  @Test
  void javaScriptFunctionsAndPropertyFunctions() {
    // The function has two parameters, an object literal to serve as a property scope, and a
    // reference to arguments.
    PsiFile file = parse(JavascriptLanguage.INSTANCE, "function run(a, b) { var o = { x: 1 }; return arguments; }\n");
    List<JSParameter> parameters = PsiTreeUtil.findChildrenOfType(file, JSParameter.class);
    JSExtractFunctionSettings.ParametersInfo info = new JSExtractFunctionSettings.ParametersInfo();
    // The parameters go in as b, then a, and the expected header lists them in that insertion
    // order rather than source order. A null ParameterInfo keeps the parameter's own name with no
    // type.
    info.variableOptions.put(parameters.get(1), null);
    info.variableOptions.put(parameters.get(0), null);
    PsiElement top = file;
    String declaration = new ExtractedFunctionSignatureGenerator()
      .fun(settings("helper", null, false, false, new JSExtractFunctionHandler.IntroductionScope(top, null), info), false, top);
    assertEquals("function helper(b, a)", declaration);

    JSObjectLiteralExpression object = PsiTreeUtil.findChildOfType(file, JSObjectLiteralExpression.class);
    // With the expression flag set and an object literal as the scope, the header takes the
    // property form name:function. A null parameter map gives an empty parameter list.
    String property = new ExtractedFunctionSignatureGenerator()
      .fun(settings("helper", null, true, false, new JSExtractFunctionHandler.IntroductionScope(object, null), null), false, object);
    assertEquals("helper:function ()", property);
    // The same settings with the file as the scope give a var assigned a function expression
    // instead.
    String variable = new ExtractedFunctionSignatureGenerator()
      .fun(settings("helper", null, true, false, new JSExtractFunctionHandler.IntroductionScope(top, null), null), false, top);
    assertEquals("var helper = function ()", variable);
  }

  @Test
  void typeScriptHandlerExtractsStatementsIntoATypedMethodCalledThroughThis() {
    String text = "class Shape {\n  area(w: number) {\n    var s: string = 'x';\n    log(w, s);\n    return s;\n  }\n}\n";
    PsiFile file = parse(JavaScriptSupportLoader.TYPESCRIPT, text);
    // The end offset is indexOf("return") minus 5, which steps back over the newline and four
    // spaces of indent. The selection therefore covers exactly "log(w, s);".
    extract(file, text.indexOf("log"), text.indexOf("return") - 5);
    // The selection is replaced by a this. call, and the new private method goes after area, just
    // before the class's closing brace. Each parameter is typed from its declaration, and the
    // return type is void because the selection returns nothing.
    assertEquals("class Shape {\n  area(w: number) {\n    var s: string = 'x';\n    this.half(w, s);\n    return s;\n  }\n" +
                 "private half(w:number, s:string):void {\nlog(w, s);\n}\n}\n", file.getText());
    // a variable the selection declares and later code reads is not left undeclared
    PsiFile declaring = parse(JavaScriptSupportLoader.TYPESCRIPT, text);
    // This selection covers only the declaration of s, which log and return read afterwards. The
    // handler refuses with a RefactoringErrorHintException, and the next assert shows the file
    // text is left as it was.
    assertThrows(com.intellij.refactoring.util.CommonRefactoringUtil.RefactoringErrorHintException.class,
                 () -> extract(declaring, text.indexOf("var"), text.indexOf("log") - 5));
    assertEquals(text, declaring.getText());
    // an untyped local is passed as TypeScript's any, which TypeScript reads, so the call stays
    String untyped = text.replace("var s: string = 'x';", "var s = w * 2;");
    PsiFile any = parse(JavaScriptSupportLoader.TYPESCRIPT, untyped);
    extract(any, untyped.indexOf("log"), untyped.indexOf("return") - 5);
    assertEquals("class Shape {\n  area(w: number) {\n    var s = w * 2;\n    this.half(w, s);\n    return s;\n  }\n" +
                 "private half(w:number, s:any):void {\nlog(w, s);\n}\n}\n", any.getText());
  }

  /**
   * Stands in for an editor: a SelectionModel holding the range start to end, plus an Editor whose
   * only method returns it. The handler is then invoked with the default project and a null data
   * context.
   */
  private static void extract(PsiFile file, int start, int end) {
    com.intellij.openapi.editor.SelectionModel selection = new com.intellij.openapi.editor.SelectionModel();
    selection.setSelection(start, end);
    com.intellij.openapi.editor.Editor editor = new com.intellij.openapi.editor.Editor() {
      public com.intellij.openapi.editor.SelectionModel getSelectionModel() { return selection; }
    };
    // the dialog's OK, pressed in code: a private method named half with the parameters found
    new TypeScriptExtractFunctionHandler() {
      @Override
      protected JSExtractFunctionSettings showDialog(PsiFile f, ContextInfo ci, ExtractedFunctionSignatureGenerator generator, IntroductionScope scope) {
        return settings("half", JSAttributeList.AccessType.PRIVATE, false, false, scope, ci.parametersInfo);
      }
    }.invoke(HostProject.getDefault(), editor, file, null);
  }
}
