// Stand-in for the host IDE's BasicLikeTable model interface: a table-like element (table, view),
// as the script generator helper's table term takes it.
package com.intellij.database.model.basic;

public interface BasicLikeTable extends BasicElement {
}
