package com.intellij.sql.dialects.functions;

import com.intellij.sql.psi.SqlType;

import java.util.List;
import java.util.Map;

/**
 * A function a dialect knows: its name, its prototypes (the parameter lists it may be called with, each with its
 * return type) and the attributes the dialect gives it ("aggregate", "parens" ...).
 */
public class SqlFunctionDefinition {
  private final String myName;
  private final Prototype[] myPrototypes;
  private final Map<String, String> myDialectAttributes;

  public SqlFunctionDefinition(String name, List<Prototype> prototypes, Map<String, String> dialectAttributes) {
    myName = name;
    myPrototypes = prototypes.toArray(Prototype.EMPTY_ARRAY);
    myDialectAttributes = dialectAttributes;
    for (Prototype prototype : myPrototypes) prototype.myFunction = this;
  }

  public String getName() {
    return myName;
  }

  public Prototype[] getPrototypes() {
    return myPrototypes;
  }

  /** The attribute's value; null when the dialect gives none. */
  public String getDialectAttribute(String name) {
    return myDialectAttributes.get(name);
  }

  /** The comma between two parameters of a prototype. */
  public static final Keyword COMMA = new Keyword(",");

  /** A table, as a parameter's type. */
  public static final Type TABLE = new Type("table", "table", null);

  /** One place in a parameter list. */
  public abstract static class Parameter {
    int myPrototypeId = -1;

    /** The number of the prototype the parameter belongs to among its function's; -1 for any. */
    public int getPrototypeId() {
      return myPrototypeId;
    }
  }

  /** The type of a value: its name, its description and the SQL type of its values (null: any). */
  public static class Type {
    private final String myName;
    private final String myDescription;
    private final SqlType mySqlType;

    public Type(String name, String description, SqlType sqlType) {
      myName = name;
      myDescription = description;
      mySqlType = sqlType;
    }

    public String getName() {
      return myName;
    }

    public SqlType getSqlType() {
      return mySqlType;
    }

    public String getDisplayName() {
      return myName;
    }

    @Override
    public String toString() {
      return myName;
    }
  }

  /** The type of the call as that of its argument of the index (from 1); 0: of the first argument of a known type. */
  public static class ParamType extends Type {
    private final int myIndex;

    public ParamType(String name, int index) {
      super(name, name, null);
      myIndex = index;
    }

    public int getIndex() {
      return myIndex;
    }
  }

  /** A value of a type. */
  public static class SimpleParameter extends Parameter {
    private final Type myType;

    public SimpleParameter(Type type) {
      myType = type;
    }

    public Type getType() {
      return myType;
    }

    @Override
    public String toString() {
      return myType.toString();
    }
  }

  /** A keyword that must be written there. */
  public static class Keyword extends Parameter {
    private final String myName;

    public Keyword(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }

    @Override
    public String toString() {
      return myName;
    }
  }

  /** A parameter that names a database object. */
  public static class ReferenceParameter extends Parameter {
    private final String myRefTypeName;

    public ReferenceParameter(String refTypeName) {
      myRefTypeName = refTypeName;
    }

    /** The kind of object named, as in SQL_<kind>_REFERENCE: "TABLE", "COLUMN" ... */
    public String getRefTypeName() {
      return myRefTypeName;
    }
  }

  /** How the parameters of a block go together: all of them in order, or one of them. */
  public enum BlockType {
    SEQUENCE, CHOICE
  }

  /** Parameters that go together; an optional block may be left out. */
  public static class ParameterBlock extends Parameter {
    private final int myIndex;
    private final BlockType myBlockType;
    private final Parameter[] myParams;
    private final boolean myOptional;

    public ParameterBlock(int index, BlockType blockType, Parameter[] params, boolean optional) {
      myIndex = index;
      myBlockType = blockType;
      myParams = params;
      myOptional = optional;
    }

    public BlockType getBlockType() {
      return myBlockType;
    }

    public Parameter[] getParams() {
      return myParams;
    }

    public boolean isOptional() {
      return myOptional;
    }

    /**
     * The block as written in a prototype (see SqlFunctionDefinitionParser): "(a FROM b)" at the top (index -1),
     * "(a | b)" for a choice that must be made, "[a , b]" for an optional block.
     */
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      toString(sb, (parameter, start) -> {});
      return sb.toString();
    }

    /** The block written into the text; the consumer is told where each parameter starts (true) and ends (false). */
    public void toString(StringBuilder sb, com.intellij.util.PairConsumer<Parameter, Boolean> consumer) {
      boolean parens = myIndex < 0 || !myOptional && myBlockType == BlockType.CHOICE;
      sb.append(parens ? "(" : myOptional ? "[" : "");
      for (int i = 0; i < myParams.length; i++) {
        if (i > 0) sb.append(myBlockType == BlockType.CHOICE ? " | " : " ");
        consumer.consume(myParams[i], true);
        if (myParams[i] instanceof ParameterBlock) ((ParameterBlock)myParams[i]).toString(sb, consumer);
        else sb.append(myParams[i]);
        consumer.consume(myParams[i], false);
      }
      sb.append(parens ? ")" : myOptional ? "]" : "");
    }
  }

  /** A parameter list the function may be called with, and what the call then gives. */
  public static class Prototype extends ParameterBlock {
    public static final Prototype[] EMPTY_ARRAY = new Prototype[0];
    private final Type myReturnType;
    private final Map<String, String> myAttributes = new java.util.HashMap<>();
    private SqlFunctionDefinition myFunction;

    public Prototype(Parameter[] params, Type returnType) {
      super(-1, BlockType.SEQUENCE, params, false);
      myReturnType = returnType;
    }

    /** The attributes its functions.xml element gives ("returns", "aggregate" ...). */
    public Map<String, String> getAttributes() {
      return myAttributes;
    }

    /** The function it is a prototype of. */
    public SqlFunctionDefinition getFunction() {
      return myFunction;
    }

    public Type getReturnType() {
      return myReturnType;
    }
  }
}
