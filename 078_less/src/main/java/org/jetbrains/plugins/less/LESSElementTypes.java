/*
 * Shared constants for the node types the LESS parser marks in the tree. Each is created once,
 * when the interface is first loaded, and is compared by identity, as
 * LESSParserDefinition.createElement does. The plain types are LESSElementType instances tied to
 * the LESS language. The two mixin types are stub element types and build their own PSI.
 */
package org.jetbrains.plugins.less;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import org.jetbrains.plugins.less.psi.stubs.types.LessMixinStubElementType;
import org.jetbrains.plugins.less.psi.stubs.types.LessPrimitiveMixinStubElementType;
import org.jetbrains.plugins.less.psi.stubs.types.LessRegularMixinStubElementType;

/** The composite element types the LESS parser builds. */
public interface LESSElementTypes {
  /**
   * The root node type of .less files, which the parser definition reports as its file node type.
   */
  IFileElementType LESS_FILE = new IFileElementType("LESS_FILE", LESSLanguage.INSTANCE);

  IElementType LESS_VARIABLE = new LESSElementType("LESS_VARIABLE");
  IElementType LESS_VARIABLE_DECLARATION = new LESSElementType("LESS_VARIABLE_DECLARATION");
  IElementType LESS_VARIABLE_INTERPOLATION = new LESSElementType("LESS_VARIABLE_INTERPOLATION");
  IElementType LESS_VARIABLE_RULESET_INCLUDE = new LESSElementType("LESS_VARIABLE_RULESET_INCLUDE");
  IElementType LESS_INTERPOLATION = new LESSElementType("LESS_INTERPOLATION");
  IElementType LESS_ARGUMENT = new LESSElementType("LESS_ARGUMENT");
  IElementType LESS_ARGUMENT_LIST = new LESSElementType("LESS_ARGUMENT_LIST");
  IElementType LESS_NAMED_PARAMETER = new LESSElementType("LESS_NAMED_PARAMETER");
  /**
   * Both mixin kinds share LessMixinStubElementType. createElement checks for that type before its
   * identity comparisons, so neither needs a branch of its own there.
   */
  LessMixinStubElementType LESS_MIXIN = new LessRegularMixinStubElementType();
  LessMixinStubElementType LESS_PRIMITIVE_MIXIN = new LessPrimitiveMixinStubElementType();
  IElementType LESS_MIXIN_NAME = new LESSElementType("LESS_MIXIN_NAME");
  IElementType LESS_MIXIN_INVOCATION = new LESSElementType("LESS_MIXIN_INVOCATION");
  IElementType LESS_GT_MIXIN_INVOCATION = new LESSElementType("LESS_GT_MIXIN_INVOCATION");
  IElementType LESS_NAMESPACE = new LESSElementType("LESS_NAMESPACE");
  IElementType LESS_GUARD = new LESSElementType("LESS_GUARD");
  IElementType LESS_OPERATION = new LESSElementType("LESS_OPERATION");
  IElementType LESS_INDEX = new LESSElementType("LESS_INDEX");
  IElementType LESS_EXTEND_STATEMENT = new LESSElementType("LESS_EXTEND_STATEMENT");
  IElementType LESS_IMPORT_TYPE = new LESSElementType("LESS_IMPORT_TYPE");
}
