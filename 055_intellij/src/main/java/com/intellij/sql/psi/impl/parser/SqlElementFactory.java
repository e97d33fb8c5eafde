package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterTableInstructionImpl;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.sql.psi.impl.SqlIdentifierImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.util.SqlTokenRegistry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the PSI element of a node (or stub) of a dialect's tree: the class registered for its type, else a plain
 * composite element.
 */
public abstract class SqlElementFactory {
  static {
    SqlCompositeElementTypes.SQL_REFERENCE.getIndex();
  }

  /** The PSI classes by node type. */
  public static class Info {
    private final Map<IElementType, Class<? extends PsiElement>> myClasses = new HashMap<>();
  }

  protected abstract Info getStaticInfo();

  public static void registerImplementation(Info info, IElementType type, Class<? extends PsiElement> implementation) {
    info.myClasses.put(type, implementation);
  }

  /** The PSI classes every dialect shares. */
  public static void getDefaultRegistrations(Info info) {
    registerImplementation(info, SqlCompositeElementTypes.SQL_IDENTIFIER, SqlIdentifierImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT, SqlCreateTableStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION, SqlProcedureDefinitionImpl.class);
    registerImplementation(info, SqlTokenRegistry.getCompositeType("SQL_ALTER_TABLE_INSTRUCTION"), SqlAlterTableInstructionImpl.class);
  }

  /** The shared node type that a dialect's type name stands for: "MYSQL_SELECT_STATEMENT" with prefix "MYSQL_" is SQL_SELECT_STATEMENT. */
  public static IElementType getCompositeType(String name, String prefix) {
    String shared = name.startsWith(prefix) ? "SQL_" + name.substring(prefix.length()) : name;
    IElementType type = SqlTokenRegistry.findCompositeType(shared);
    return type != null ? type : SqlTokenRegistry.getCompositeType(shared);
  }

  public PsiElement createCompositeElement(ASTNode node) {
    Class<? extends PsiElement> implementation = getStaticInfo().myClasses.get(node.getElementType());
    if (implementation == null) return new SqlCompositeElementImpl(node);
    return create(implementation, node);
  }

  /** The element of a stub, made by its class's constructor that takes the stub; null when the stub's type has no class. */
  @SuppressWarnings("unchecked")
  public <T extends PsiElement> T createCompositeElement(StubElement<T> stub) {
    IElementType type = stub instanceof StubBase ? ((StubBase)stub).getStubType() : null;
    Class<? extends PsiElement> implementation = type == null ? null : getStaticInfo().myClasses.get(type);
    if (implementation == null) return null;
    for (Constructor<?> constructor : implementation.getConstructors()) {
      Class<?>[] parameters = constructor.getParameterTypes();
      if (parameters.length == 1 && parameters[0].isInstance(stub)) return (T)create(constructor, stub);
    }
    return null;
  }

  private static PsiElement create(Class<? extends PsiElement> implementation, ASTNode node) {
    try {
      return create(implementation.getConstructor(ASTNode.class), node);
    }
    catch (NoSuchMethodException e) {
      throw new IllegalStateException(implementation + " has no constructor taking a node", e);
    }
  }

  private static PsiElement create(Constructor<?> constructor, Object argument) {
    try {
      return (PsiElement)constructor.newInstance(argument);
    }
    catch (InstantiationException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getCause());
    }
  }
}
