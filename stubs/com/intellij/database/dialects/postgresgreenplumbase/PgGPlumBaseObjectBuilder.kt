// Stand-in for the host IDE's object builder shared by PostgreSQL and Greenplum: fills a model
// element's name (a table's columns, a routine's body) from a database object, and gives its
// dialect subclasses helpers to read a statement's tree.
package com.intellij.database.dialects.postgresgreenplumbase

import com.intellij.database.model.BaseModel
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.properties.CompositeText
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlStringLiteralExpression

abstract class PgGPlumBaseObjectBuilder : SqlObjectBuilder {
  /** The element type of a routine's lazily parsed code block in this dialect. */
  protected abstract fun getLazyCodeBlock(): IElementType

  /** Any other element: its name; a routine also its source text, the text of the statement's code block. */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    if (obj is BasicModRoutine && obj is BasicModSourceAware && source is PsiElement) {
      findFirst(source) { it.takeIf { e -> e.node?.elementType == getLazyCodeBlock() } }?.let { obj.sourceText = CompositeText(it.text) }
    }
  }

  /** Sets a named element's name to the source's name. */
  protected fun buildBasicElement(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    (obj as? BasicModNamedElement)?.setName(source.name)
  }

  /**
   * The element's name, and, from a parsed table, a column for each of the table's columns, by
   * name, with its 1-based position.
   */
  protected fun buildTable(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    val family = (obj as? BaseModel.BaseElement<*>)?.familyOf(ObjectKind.COLUMN) as? BaseModel.BaseNamingFamily<*> ?: return
    (source as? PsiObject)?.getDasChildren(ObjectKind.COLUMN)?.forEachIndexed { index, column ->
      (family.createOrGet(column.name) as? BasicModArrangedElement)?.setPosition((index + 1).toShort())
    }
  }

  /** Runs the action on each direct child of the element, in order. */
  protected inline fun forEachChild(element: PsiElement?, action: (PsiElement) -> Unit) {
    var child = element?.firstChild
    while (child != null) {
      action(child)
      child = child.nextSibling
    }
  }

  /** The value of the first string literal in this element or, after it, in its next siblings. */
  protected fun PsiElement.findString(): String? =
    findLiteral { (it as? SqlStringLiteralExpression)?.value }

  /** The value of the first numeric literal in this element or, after it, in its next siblings. */
  protected fun PsiElement.findNumber(): Long? =
    findLiteral { if (it.node?.elementType == SqlCompositeElementTypes.SQL_NUMERIC_LITERAL) it.text.toLongOrNull() else null }

  private fun <T> PsiElement.findLiteral(value: (PsiElement) -> T?): T? {
    var element: PsiElement? = this
    while (element != null) {
      findFirst(element) { value(it) }?.let { return it }
      element = element.nextSibling
    }
    return null
  }

  private fun <T> findFirst(element: PsiElement, value: (PsiElement) -> T?): T? {
    value(element)?.let { return it }
    var child = element.firstChild
    while (child != null) {
      findFirst(child, value)?.let { return it }
      child = child.nextSibling
    }
    return null
  }
}
