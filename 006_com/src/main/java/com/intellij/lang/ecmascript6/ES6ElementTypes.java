/*
 * Declares the composite element types for ES6 module syntax, import and export declarations, from
 * clauses, imported bindings and import specifiers, on top of the inherited JavaScript element
 * types. Each constant overrides construct so that an AST node of that type is wrapped in its
 * matching PSI implementation class, which is how tree nodes built by the parser become typed ES6
 * elements. The string passed to each constructor is the type's name.
 */
package com.intellij.lang.ecmascript6;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.impl.ES6ExportDeclarationImpl;
import com.intellij.lang.ecmascript6.psi.impl.ES6ExportDefaultAssignmentImpl;
import com.intellij.lang.ecmascript6.psi.impl.ES6FromClauseImpl;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportDeclarationImpl;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportSpecifierImpl;
import com.intellij.lang.ecmascript6.psi.impl.ES6ImportedBindingImpl;
import com.intellij.lang.ecmascript6.psi.impl.ES6ModuleImportImpl;
import com.intellij.lang.javascript.JSCompositeElementType;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.tree.IElementType;

public interface ES6ElementTypes extends JSElementTypes {
  IElementType MODULE_IMPORT = new JSCompositeElementType("MODULE_IMPORT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6ModuleImportImpl(node);
    }
  };

  IElementType IMPORT_DECLARATION = new JSCompositeElementType("IMPORT_DECLARATION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6ImportDeclarationImpl(node);
    }
  };

  IElementType EXPORT_DECLARATION = new JSCompositeElementType("EXPORT_DECLARATION") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6ExportDeclarationImpl(node);
    }
  };

  IElementType EXPORT_DEFAULT_ASSIGNMENT = new JSCompositeElementType("EXPORT_DEFAULT_ASSIGNMENT") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6ExportDefaultAssignmentImpl(node);
    }
  };

  IElementType FROM_CLAUSE = new JSCompositeElementType("FROM_CLAUSE") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6FromClauseImpl(node);
    }
  };

  IElementType IMPORTED_BINDING = new JSCompositeElementType("IMPORTED_BINDING") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6ImportedBindingImpl(node);
    }
  };

  /**
   * Nodes of this type become ES6ImportSpecifierImpl instances, the same one-type-to-one-class
   * pattern as the constants above.
   */
  IElementType IMPORT_SPECIFIER  = new JSCompositeElementType("IMPORT_SPECIFIER") {
    @Override
    public JSElement construct(ASTNode node) {
      return new ES6ImportSpecifierImpl(node);
    }
  };
}
