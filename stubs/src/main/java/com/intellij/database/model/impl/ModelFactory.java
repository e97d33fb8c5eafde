// Stand-in for the database plug-in's factory of models: plain.
package com.intellij.database.model.impl;

public interface ModelFactory {
}
