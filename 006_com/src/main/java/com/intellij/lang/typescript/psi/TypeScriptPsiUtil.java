/*
 * Static queries over TypeScript declarations: the declared type of a named element, whether an
 * element carries the declare modifier, whether it defines a named type, where a module's export
 * assignment is, and whether a module is an augmentation. Each method takes a PSI element, checks
 * its runtime class, and answers without changing the tree.
 */
package com.intellij.lang.typescript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameter;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptModuleImpl;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptPsiUtil {
  @Nullable
  public static JSType getTypeFromDeclaration(JSNamedElement element) {
    // The declared type comes from the element's type expression. A TypeScript type node is
    // converted through the TypeScript type parser, any other node yields the any type bound to
    // that node, and a declaration with no annotation gives null.
    final ASTNode typeExpr = JSPsiImplUtils.getTypeExpressionFromDeclaration(element);
    if (typeExpr != null) {
      PsiElement typeExprPsi = typeExpr.getPsi();
      return (typeExprPsi instanceof TypeScriptType)
             ? TypeScriptTypeParser.buildTypeFromTypeScript(((TypeScriptType)typeExprPsi))
             : JSAnyType.get(typeExprPsi, true);
    }
    else {
      return null;
    }
  }

  public static boolean isAmbientDeclaration(@Nullable PsiElement element) {
    if (element instanceof JSAttributeListOwner) {
      final JSAttributeList list = ((JSAttributeListOwner)element).getAttributeList();
      // Ambient means the attribute list holds declare; null, and elements that cannot own an
      // attribute list, are never ambient.
      return list != null && list.hasModifier(JSAttributeList.ModifierType.DECLARE);
    }
    return false;
  }

  public static boolean isNamedTypeDefinition(PsiElement element) {
    // Classes, type parameters and import statements count as named type definitions, as do index
    // proxies whose item type is Clazz.
    return (element instanceof JSClass) || (element instanceof TypeScriptTypeParameter) ||
           (element instanceof TypeScriptImportStatement) ||
           (element instanceof JSNamedElementProxy &&
            ((JSNamedElementProxy)element).getType() == JSNamedElementIndexItemBase.NamedItemType.Clazz);
  }

  @Nullable
  public static TypeScriptExportAssignment findExportAssignment(@NotNull PsiElement module) {
    TypeScriptExportAssignment exportAssignment = null;
    // For a file, the stub tree is searched when one is loaded, which avoids building the AST;
    // without a stub, the export assignment is looked up among the file's direct children.
    if (module instanceof PsiFileImpl) {
      final StubElement<?> stub = ((PsiFileImpl)module).getStub();
      if (stub != null) {
        final StubElement exportAssignmentStub = stub.findChildStubByType(TypeScriptElementTypes.EXPORT_ASSIGNMENT);
        if (exportAssignmentStub != null) {
          exportAssignment = (TypeScriptExportAssignment)exportAssignmentStub.getPsi();
        }
      }
      else {
        exportAssignment = ((PsiFileImpl)module).findChildByClass(TypeScriptExportAssignment.class);
      }
    }
    else if (module instanceof TypeScriptModuleImpl) {
      exportAssignment = (TypeScriptExportAssignment)((TypeScriptModuleImpl)module).
        getStubOrPsiChild(TypeScriptElementTypes.EXPORT_ASSIGNMENT);
    }
    return exportAssignment;
  }

  /** A module declared by a quoted name inside an external module: it adds to the module of that name. */
  public static boolean isAugmentationModule(@Nullable PsiElement element) {
    if (!(element instanceof com.intellij.lang.javascript.psi.ecma6.TypeScriptModule)) return false;
    String name = ((com.intellij.lang.javascript.psi.ecma6.TypeScriptModule)element).getName();
    // For example, a module named "express" inside a file that is an external module is an
    // augmentation, while an unquoted namespace name is not.
    return name != null && (name.startsWith("\"") || name.startsWith("'")) &&
           com.intellij.lang.ecmascript6.resolve.ES6PsiUtil.isExternalModule(element.getContainingFile());
  }
}
