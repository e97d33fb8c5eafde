package com.intellij.spring.web.mvc.views;

/**
 * Gives the view name of a view-controller element its references to views. The DOM stand-in makes no references, so no
 * member of it is called.
 */
public class MVCViewConverter {
}
