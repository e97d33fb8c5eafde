package com.intellij.psi.css.inspections;

/** The unknown property inspection as registered (its checks are those of the base). */
public class CssUnknownPropertyInspection extends CssUnknownPropertyInspectionBase {
}
