// Stand-in for the host's DOM converter of class name lists: the contract only (the DOM stand-in makes no references through @Referencing).
package com.intellij.util.xml.converters.values;

public abstract class ClassArrayConverter {
}
