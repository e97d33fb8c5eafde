/*
 * Converts TypeScript type annotations and JSDoc type strings into JSType objects, and checks the
 * class chosen and the text each prints back. declaredTypes parses TypeScript and keeps one type
 * per annotated variable, built by TypeScriptTypeParser. JSDoc strings go through
 * JSTypeUtils.createType with an empty source. Generic substitution replaces a named type
 * parameter with a given type.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** TypeScript type PSI and JSDoc type text become JSTypes with their type text; arrays, components, generic substitution. */
class JSTypesTest {
  /**
   * Maps each variable name to the type built from its annotation. The LinkedHashMap keeps
   * declaration order, and a repeated name replaces the earlier entry.
   */
  private static Map<String, JSType> declaredTypes(String text) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavaScriptSupportLoader.TYPESCRIPT, text);
    Map<String, JSType> result = new LinkedHashMap<>();
    for (JSVariable variable : PsiTreeUtil.findChildrenOfType(file, JSVariable.class)) {
      TypeScriptType type = PsiTreeUtil.findChildOfType(variable, TypeScriptType.class);
      // Only a type node that is the variable's own child counts, so a type found deeper, as in an
      // initializer, is ignored. Variables without such a node are left out of the map.
      if (type != null && type.getParent() == variable) result.put(variable.getName(), TypeScriptTypeParser.buildTypeFromTypeScript(type));
    }
    return result;
  }

  @Test
  void typeScriptTypesFromPsi() {
    Map<String, JSType> types = declaredTypes(
      "var a: Array<number>; var b: string[]; var c: (x: number) => string; var d: {name: string; f(): void}; var g: any;");
    assertEquals("Array<number>", types.get("a").getTypeText());
    assertTrue(types.get("b") instanceof JSArrayTypeImpl);
    assertEquals("string[]", types.get("b").getTypeText());
    assertTrue(types.get("c") instanceof JSFunctionTypeImpl);
    // Parameter names are not kept: x prints as p0.
    assertEquals("(p0: number) => string", types.get("c").getTypeText());
    assertTrue(types.get("d") instanceof JSRecordTypeImpl);
    // The method member f(): void becomes a property whose type is a function type.
    assertEquals("{name: string; f: () => void}", types.get("d").getTypeText());
    assertTrue(types.get("g") instanceof JSAnyType);
    assertTrue(JSTypeUtils.isArrayType(types.get("b")));
    assertEquals("string", JSTypeUtils.getComponentType(types.get("b")).getTypeText());
    // Types built from TypeScript PSI carry a source marked as TypeScript.
    assertTrue(types.get("a").getSource().isTypeScript());
  }

  @Test
  void typeScriptNamedTypeResolvesToItsClass() {
    Map<String, JSType> types = declaredTypes("class Point {} enum Color {Red} var p: Point; var c: Color; var n: number;");
    JSClass point = types.get("p").resolveClass();
    assertNotNull(point);
    assertEquals("Point", point.getName());
    // A value of the enum Color is accepted where number is expected. No context is passed, so the
    // check uses the types alone.
    assertTrue(types.get("n").isDirectlyAssignableType(types.get("c"), null));
  }

  @Test
  void jsDocTypeText() {
    JSType array = JSTypeUtils.createType("Array.<string>", JSTypeSource.EMPTY);
    assertTrue(JSTypeUtils.isArrayType(array));
    assertEquals("string", JSTypeUtils.getComponentType(array).getTypeText());
    // TypeScript array syntax prints back in the JSDoc form Array.<string>. Below, the parentheses
    // around a union are dropped, the ? nullable prefix is kept, and null text yields null rather
    // than a type.
    assertEquals("Array.<string>", JSTypeUtils.createType("string[]", JSTypeSource.EMPTY).getTypeText());
    assertEquals("function(number):string", JSTypeUtils.createType("function(number):string", JSTypeSource.EMPTY).getTypeText());
    assertEquals("number|string", JSTypeUtils.createType("(number|string)", JSTypeSource.EMPTY).getTypeText());
    assertEquals("?number", JSTypeUtils.createType("?number", JSTypeSource.EMPTY).getTypeText());
    assertNull(JSTypeUtils.createType(null, JSTypeSource.EMPTY));
  }

  @Test
  void genericArgumentsAreSubstituted() {
    JSType generic = JSTypeUtils.createType("Array.<T>", JSTypeSource.EMPTY);
    // Substitution is keyed by the parameter's name, so T inside Array.<T> becomes number.
    JSType applied = JSTypeUtils.applyGenericArguments(generic, Map.of("T", JSTypeUtils.createType("number", JSTypeSource.EMPTY)));
    assertEquals("Array.<number>", applied.getTypeText());
  }
}
