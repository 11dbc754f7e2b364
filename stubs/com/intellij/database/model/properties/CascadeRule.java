// Stand-in for the host IDE's foreign key cascade rule: what a referencing row undergoes when the
// referenced row is deleted or updated.
package com.intellij.database.model.properties;

public enum CascadeRule {
  restrict,
  cascade,
  set_null,
  no_action,
  set_default
}
