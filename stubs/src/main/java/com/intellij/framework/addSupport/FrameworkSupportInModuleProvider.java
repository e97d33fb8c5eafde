// Stand-in for the host's provider of a framework's support in a module (the add-framework-support dialog's entry): plain.
package com.intellij.framework.addSupport;

public abstract class FrameworkSupportInModuleProvider {
}
