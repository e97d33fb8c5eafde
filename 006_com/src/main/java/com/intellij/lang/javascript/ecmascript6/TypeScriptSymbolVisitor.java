/*
 * Collects TypeScript symbols for the JavaScript index by walking a file's PSI and reporting
 * properties, function signatures, namespaces, imports and reference-path comments to the symbol
 * processor. The walk keeps mutable state: the current namespace `myNamespace`, the per-item
 * `myProcessingState`, and an ambient flag that forces public access. Module and variable visits
 * swap in a nested namespace and restore the old one in a `finally` block. Declarations inside
 * them are therefore reported under the qualified namespace of the module or variable.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamespace;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.index.JSSymbolVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.regex.Matcher;

public class TypeScriptSymbolVisitor extends JSSymbolVisitor {
  public static final JSNamedElementIndexItemBase.NamedItemType MODULE_ITEM_TYPE = JSNamedElementIndexItemBase.NamedItemType.Namespace;
  /**
   * When true, `getAccessType` reports PUBLIC whatever the modifiers say. It is set for a whole
   * definition file in the constructor, and saved and restored around each ambient module.
   */
  private boolean myWithinAmbientDeclarationBlock;

  public TypeScriptSymbolVisitor(JSNamespace namespace, JSSymbolUtil.JavaScriptSymbolProcessorEx symbolVisitor, PsiFile file) {
    super(namespace, symbolVisitor, file);
    if (DialectDetector.isTypeScriptDefinitionFile(file)) {
      myWithinAmbientDeclarationBlock = true;
    }
  }

  @Override
  protected boolean updateNsFromAttributeList(JSAttributeListOwner node) {
    final JSAttributeList attributeList = node.getAttributeList();
    if (attributeList != null) {
      // An `export` modifier at the top level, where the namespace has no parent, marks the file
      // as a CommonJS module; the same modifier on a nested declaration does not.
      if (myNamespace.getParent() == null && attributeList.getNode().findChildByType(JSTokenTypes.EXPORT_KEYWORD) != null) {
        mySymbolVisitor.setIsCommonJSModule();
      }
      // The access type must be stored before the next test, because a parameter only gets a
      // static or instance flag when it is public.
      myProcessingState.myAccessType = getAccessType(attributeList);
      if ((node.getParent() instanceof JSClass || node instanceof JSParameter && myProcessingState.myAccessType == JSAttributeList.AccessType.PUBLIC)) {
        if (attributeList.hasModifier(JSAttributeList.ModifierType.STATIC)) {
          myProcessingState.myCurrentItemStatic = true;
        }
        else {
          myProcessingState.myCurrentItemInstance = true;
        }
      }
    }
    return true;
  }

  @Override
  public void visitComment(PsiComment comment) {
    // Only end-of-line comments are matched against the reference-path pattern, and group 2 of a
    // match becomes a referenced file. Non-matching line comments are not passed to the base
    // visitor, while all other comment kinds are.
    if (comment.getTokenType() == JSTokenTypes.END_OF_LINE_COMMENT) {
      final Matcher matcher = TypeScriptReferenceContributor.TYPESCRIPT_REFERENCE_PATH.matcher(comment.getText());
      if (matcher.matches()) {
        mySymbolVisitor.addReferencedFile(matcher.group(2));
      }
    }
    else {
      super.visitComment(comment);
    }
  }

  @Override
  public void visitTypeScriptPropertySignature(TypeScriptPropertySignature propertySignature) {
    // A member whose grandparent is not an interface is indexed as static.
    if (!isInInterface(propertySignature)) {
      myProcessingState.myCurrentItemStatic = true;
    }
    final TypeScriptType type = propertySignature.getType();
    if (type != null) {
      // The annotated type is serialized to text and stored as the current item's type.
      setCurrentItemType(TypeScriptTypeParser.buildTypeFromTypeScript(type).getTypeText(JSType.TypeTextFormat.SERIALIZED), true);
    }
    if (!isInInterface(propertySignature)) {
      myProcessingState.myCurrentItemStatic = true;
    }
    final String name = propertySignature.getName();
    mySymbolVisitor.processImplicitProperty(myNamespace, name, propertySignature);
    if (type != null) {
      // The type subtree is visited under a child namespace named after the property. Members of
      // an inline object type are therefore indexed as `name.member`.
      visitWithNamespace(myNamespace.getChildNamespace(name), type, false);
    }
  }

  @Override
  public void visitTypeScriptFunctionSignature(TypeScriptFunctionSignature functionSignature) {
    if (!isInInterface(functionSignature)) {
      myProcessingState.myCurrentItemStatic = true;
    }
    mySymbolVisitor.processFunction(myNamespace, functionSignature.getName(), functionSignature);
  }

  private static boolean isInInterface(TypeScriptTypeMember typeMember) {
    // Only the grandparent is checked, so a member sitting directly in an interface's body counts,
    // while anything nested deeper does not.
    return typeMember.getParent().getParent() instanceof TypeScriptInterface;
  }

  @Override
  public void visitTypeScriptCallSignature(TypeScriptCallSignature callSignature) {
  }

  @Override
  public void visitTypeScriptModule(TypeScriptModule module) {
    final JSNamespace ns = myNamespace;
    // Both values are restored in `finally`, so nested modules cannot leak their namespace or
    // ambient status into sibling declarations.
    final boolean wasWithinAmbientDeclarationBlock = myWithinAmbientDeclarationBlock;

    try {
      if (TypeScriptPsiUtil.isAmbientDeclaration(module)) {
        myWithinAmbientDeclarationBlock = true;
      }

      // The access type is computed after the ambient flag is set, so a module declared ambient
      // counts as public.
      updateNsFromAttributeList(module);
      // The captured value is re-applied on every loop pass, because `processNamespace` may alter
      // `myProcessingState` between iterations.
      final JSAttributeList.AccessType accessType = myProcessingState.myAccessType;

      // process decomposed qualified module name
      final String qName = module.getQualifiedName();
      // A dotted name is decomposed into nested namespaces. For "A.B.C" the current namespace
      // becomes C, under B, under A, under the file namespace.
      myNamespace = qName != null ? getNestedNsWithName(qName, myFileNamespace) : myFileNamespace;

      JSNamespace currentNs = myNamespace;
      JSNamespace parentNs = myNamespace.getParent();

      // Walks upward until a namespace has no parent, reporting each link. For "A.B.C" the calls
      // are (B, "C"), then (A, "B"), and so on up the chain.
      while (parentNs != null) {
        // each parent namespace gets the module's access type
        myProcessingState.myAccessType = accessType;
        mySymbolVisitor.processNamespace(parentNs, currentNs.getName(), module);
        currentNs = parentNs;
        parentNs = parentNs.getParent();
      }

      // The base visit processes the module body while `myNamespace` still points at the module's
      // own namespace.
      super.visitTypeScriptModule(module);
    }
    finally {
      myNamespace = ns;
      myWithinAmbientDeclarationBlock = wasWithinAmbientDeclarationBlock;
    }
  }

  private JSAttributeList.AccessType getAccessType(final JSAttributeList attributeList) {
    // Inside an ambient block every declaration is treated as public.
    return myWithinAmbientDeclarationBlock ? JSAttributeList.AccessType.PUBLIC : attributeList.getAccessType();
  }

  @Override
  public void visitTypeScriptExportAssignment(final TypeScriptExportAssignment exportAssignment) {
    // An export assignment counts only at file level; inside any module it leaves the file's
    // CommonJS status unchanged.
    final TypeScriptModule module = PsiTreeUtil.getParentOfType(exportAssignment, TypeScriptModule.class);
    if (module == null) {
      mySymbolVisitor.setIsCommonJSModule();
    }
  }

  @Override
  public void visitTypeScriptImportStatement(TypeScriptImportStatement importStatement) {
    final JSExpression expression = importStatement.findReferenceExpression();
    if (expression != null) {
      final String qName = importStatement.getQualifiedName();
      if (qName != null) {
        // Records a mapping from the import's qualified name to the text of its referenced
        // expression.
        mySymbolVisitor.addImportReference(qName, expression.getText());
      }
    }
    updateNsFromAttributeList(importStatement);
    // Only public imports, which includes every import inside an ambient block, become implicit
    // variables whose type is the import's own name.
    if (myProcessingState.myAccessType == JSAttributeList.AccessType.PUBLIC) {
      setCurrentItemType(importStatement.getName(), true);
      mySymbolVisitor.processImplicitVariable(myNamespace, importStatement.getName(), importStatement);
    }
  }

  @Override
  public void visitJSVariable(JSVariable node) {
    final PsiElement typeElement = node.getTypeElement();
    final String name = node.getName();
    // For a variable with a TypeScript type annotation, the type is visited under a namespace
    // nested by the variable name, so inline type members are indexed as `name.member`. The normal
    // variable processing in the base class runs afterwards in every case.
    if (typeElement instanceof TypeScriptType && name != null) {
      final JSNamespace savedNamespace = myNamespace;
      try {
        myNamespace = getNestedNsWithName(name, myNamespace);
        typeElement.accept(this);
      }
      finally {
        myNamespace = savedNamespace;
      }
    }
    super.visitJSVariable(node);
  }
}
