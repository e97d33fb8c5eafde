// Stand-in for the host's output filter of an external tool: a regular expression with a name and description, as made.
package com.intellij.tools;

import java.util.Objects;

public class FilterInfo {
  private final String myRegExp;
  private final String myName;
  private final String myDescription;

  public FilterInfo(String regExp, String name, String description) {
    myRegExp = regExp;
    myName = name;
    myDescription = description;
  }

  public String getRegExp() {
    return myRegExp;
  }

  public String getName() {
    return myName;
  }

  public String getDescription() {
    return myDescription;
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
