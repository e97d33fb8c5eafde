package com.intellij.sql.dialects.functions;

import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlType;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads a dialect's functions.xml:
 * <pre>
 * &lt;functions>
 *   &lt;function name="SUBSTRING" aggregate="false">
 *     &lt;prototype returns="string">string FROM integer [FOR integer]&lt;/prototype>
 *   &lt;/function>
 * &lt;/functions></pre>
 * A function's attributes besides its name are its dialect attributes. A prototype lists what stands between the
 * call's parentheses: a word in lower case is a value of that type (one of the dialect's own types or a primitive SQL
 * type by its name; "any" or another name for any value), any other word ("FROM", ",", "*") is written as it stands;
 * "[ ]" encloses an optional part, "( )" a part, and "|" separates the choices of a part. The prototype's "returns"
 * names the type of the call ("argN": that of its N-th argument).
 */
public class SqlFunctionDefinitionParser {
  private static final Map<String, SqlType> SQL_TYPES = new HashMap<>();

  static {
    for (SqlType type : new SqlType[]{SqlType.UNKNOWN, SqlType.BOOLEAN, SqlType.INTEGER, SqlType.REAL, SqlType.STRING, SqlType.BYTES,
      SqlType.DATE, SqlType.TIME, SqlType.TIMESTAMP, SqlType.INTERVAL}) {
      SQL_TYPES.put(type.getDisplayName(), type);
    }
  }

  private final SqlLanguageDialect myDialect;
  private String[] myTokens;
  private int myPos;
  private int myPrototypeId;

  public SqlFunctionDefinitionParser(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  /** The definitions of the text; none for an empty text. */
  public List<SqlFunctionDefinition> parse(String text) throws IOException {
    List<SqlFunctionDefinition> result = new ArrayList<>();
    if (text.trim().isEmpty()) return result;
    Element root;
    try {
      root = new SAXBuilder().build(new StringReader(text)).getRootElement();
    }
    catch (JDOMException e) {
      throw new IOException(myDialect.getID() + " functions.xml: " + e.getMessage(), e);
    }
    for (Object f : root.getChildren("function")) {
      Element function = (Element)f;
      Map<String, String> attributes = new LinkedHashMap<>();
      for (Object a : function.getAttributes()) {
        attributes.put(((Attribute)a).getName(), ((Attribute)a).getValue());
      }
      String name = attributes.remove("name");
      List<SqlFunctionDefinition.Prototype> prototypes = new ArrayList<>();
      myPrototypeId = 0;
      for (Object p : function.getChildren("prototype")) {
        Element prototype = (Element)p;
        myTokens = prototype.getTextTrim().replaceAll("([\\[\\]()|])", " $1 ").trim().split("\\s+");
        myPos = myTokens.length == 1 && myTokens[0].isEmpty() ? 1 : 0;
        List<SqlFunctionDefinition.Parameter> params = sequence();
        if (myPos < myTokens.length) throw new IOException(name + ": unexpected '" + myTokens[myPos] + "' in " + prototype.getTextTrim());
        SqlFunctionDefinition.Prototype made = numbered(new SqlFunctionDefinition.Prototype(
          params.toArray(new SqlFunctionDefinition.Parameter[0]), returnType(prototype.getAttributeValue("returns"))));
        for (Object a : prototype.getAttributes()) made.getAttributes().put(((Attribute)a).getName(), ((Attribute)a).getValue());
        prototypes.add(made);
        myPrototypeId++;
      }
      result.add(new SqlFunctionDefinition(name, prototypes, attributes));
    }
    return result;
  }

  /** The type a prototype's "returns" names: "argN" that of the call's N-th argument, else an SQL type by its name. */
  private static SqlFunctionDefinition.Type returnType(String name) {
    if (name != null && name.matches("arg\\d+")) return new SqlFunctionDefinition.ParamType(name, Integer.parseInt(name.substring(3)));
    return new SqlFunctionDefinition.Type(String.valueOf(name), String.valueOf(name), SQL_TYPES.get(name));
  }

  /** Parameters up to a "]", ")", "|" or the end. */
  private List<SqlFunctionDefinition.Parameter> sequence() throws IOException {
    List<SqlFunctionDefinition.Parameter> result = new ArrayList<>();
    while (myPos < myTokens.length && !"])|".contains(myTokens[myPos])) {
      String token = myTokens[myPos++];
      if (token.equals("[") || token.equals("(")) {
        result.add(block(result.size(), token.equals("[") ? "]" : ")"));
      }
      else if (Character.isLowerCase(token.charAt(0))) {
        SqlFunctionDefinition.Type type = myDialect.getBuiltInTypes().get(token);
        if (type == null) type = new SqlFunctionDefinition.Type(token, token, SQL_TYPES.get(token));
        result.add(numbered(new SqlFunctionDefinition.SimpleParameter(type)));
      }
      else {
        result.add(token.equals(",") ? SqlFunctionDefinition.COMMA : numbered(new SqlFunctionDefinition.Keyword(token)));
      }
    }
    return result;
  }

  /** The choices of a part up to its closing bracket: one sequence, or several as a choice. */
  private SqlFunctionDefinition.Parameter block(int index, String close) throws IOException {
    List<List<SqlFunctionDefinition.Parameter>> choices = new ArrayList<>();
    choices.add(sequence());
    while (myPos < myTokens.length && myTokens[myPos].equals("|")) {
      myPos++;
      choices.add(sequence());
    }
    if (myPos == myTokens.length || !myTokens[myPos++].equals(close)) throw new IOException("'" + close + "' expected");
    boolean optional = close.equals("]");
    if (choices.size() == 1) return block(choices.get(0), index, SqlFunctionDefinition.BlockType.SEQUENCE, optional);
    List<SqlFunctionDefinition.Parameter> params = new ArrayList<>();
    for (List<SqlFunctionDefinition.Parameter> choice : choices) {
      params.add(choice.size() == 1 ? choice.get(0) : block(choice, params.size(), SqlFunctionDefinition.BlockType.SEQUENCE, false));
    }
    return block(params, index, SqlFunctionDefinition.BlockType.CHOICE, optional);
  }

  private SqlFunctionDefinition.Parameter block(List<SqlFunctionDefinition.Parameter> params, int index,
                                                SqlFunctionDefinition.BlockType type, boolean optional) {
    return numbered(new SqlFunctionDefinition.ParameterBlock(index, type, params.toArray(new SqlFunctionDefinition.Parameter[0]), optional));
  }

  private <T extends SqlFunctionDefinition.Parameter> T numbered(T parameter) {
    parameter.myPrototypeId = myPrototypeId;
    return parameter;
  }
}
