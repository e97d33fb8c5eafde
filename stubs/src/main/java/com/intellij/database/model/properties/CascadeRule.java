// Stand-in for the database plug-in's foreign key action on update or delete: the rules by their SQL names.
package com.intellij.database.model.properties;

public enum CascadeRule { restrict, no_action, cascade, set_null, set_default }
