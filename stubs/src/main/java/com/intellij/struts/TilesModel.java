// Stand-in for the Struts plug-in's tiles model: plain.
package com.intellij.struts;

public interface TilesModel {
}
