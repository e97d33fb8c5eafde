package com.intellij.javaee.facet;

import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModifiableRootModel;

/**
 * Lets the Java EE framework supports of a new module set themselves up together; none is registered here.
 */
public class JavaeeFrameworkSupportCommunicator {
  public static void setupSupport(Module module, ModifiableRootModel rootModel, FrameworkSupportModel model) {
  }
}
