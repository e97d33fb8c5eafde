// Stand-in for the host's output filter of an external tool: a regular expression with a name and description, a bean the XML binding writes and reads.
package com.intellij.tools;

import java.util.Objects;

public class FilterInfo {
  private String myRegExp;
  private String myName;
  private String myDescription;

  public FilterInfo() {
  }

  public FilterInfo(String regExp, String name, String description) {
    myRegExp = regExp;
    myName = name;
    myDescription = description;
  }

  public String getRegExp() {
    return myRegExp;
  }

  public void setRegExp(String regExp) {
    myRegExp = regExp;
  }

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  public FilterInfo createCopy() {
    return new FilterInfo(myRegExp, myName, myDescription);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FilterInfo)) return false;
    FilterInfo other = (FilterInfo)o;
    return Objects.equals(myRegExp, other.myRegExp) && Objects.equals(myName, other.myName) && Objects.equals(myDescription, other.myDescription);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myRegExp, myName, myDescription);
  }
}
