// Stand-in for the database plug-in's casing of a kind of names: the case rule of plain and of quoted names.
package com.intellij.database.util;

public final class Casing {
  public static final Casing EXACT = new Casing(Case.EXACT, Case.EXACT);

  public final Case plain;
  public final Case quoted;

  public Casing(Case plain, Case quoted) {
    this.plain = plain;
    this.quoted = quoted;
  }
}
