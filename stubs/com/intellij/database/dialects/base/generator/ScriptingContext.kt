// Stand-in for the host IDE's scripting context: the helper and options of one script, the
// statements written so far, and the NewCodingAdapter writer that producers write SQL text with.
package com.intellij.database.dialects.base.generator

import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.script.generator.ScriptingOption

/** [text] as an SQL string literal, e.g. it's gives 'it''s'. */
fun getSqlString(text: String): String = "'" + text.replace("'", "''") + "'"

class ScriptingContext(
  val helper: ScriptGeneratorHelper,
  private val options: Map<ScriptingOption<*>, Any> = emptyMap(),
) {
  private val statements = mutableListOf<String>()
  private val newNames = HashMap<BasicElement, String>()
  private var current: NewCodingAdapter? = null
  private var clauses: MutableList<String>? = null

  /** The statements written so far, each ended with ';', one after another. */
  val script: String get() = statements.joinToString("\n")

  @Suppress("UNCHECKED_CAST")
  operator fun <T : Any> get(option: ScriptingOption<T>): T = options[option] as T? ?: option.defaultValue

  /** Writes the create statements of [elements], each with the children it holds. */
  fun create(vararg elements: BasicElement) {
    val generator = BaseCreateGenerator(this)
    elements.forEach { generator.prepareElement(it, generator.root) }
    generator.produce()
  }

  /** Writes the statements that turn the alteration's source element into its target. */
  fun alter(alteration: ElementAlteration<*>) = helper.createAlterProducerImpl(this, alteration).produce()

  /** Writes the drop statements of [elements]. */
  fun drop(vararg elements: BasicElement) = elements.forEach { helper.createDropProducerImpl(this, it).produce() }

  /** The number of statements written so far, to [rollback] to. */
  fun mark(): Int = statements.size

  /** Takes back the statements written after [mark]. */
  fun rollback(mark: Int) = statements.subList(mark, statements.size).clear()

  /** Writes one statement; nothing when [block] writes only blanks. */
  fun statement(block: NewCodingAdapter.() -> Unit) {
    val text = collect(block)
    if (text.isNotEmpty()) statements += "$text;"
  }

  /**
   * Writes one clause: as an item when an element list is being collected, otherwise on a new line
   * of the statement or clause being written. A clause that writes only blanks is left out.
   */
  fun sqlClause(block: NewCodingAdapter.() -> Unit) {
    val text = collect(block)
    if (text.isEmpty()) return
    clauses?.let { it += text; return }
    checkNotNull(current) { "a clause is written outside of a statement" }.apply { newLine(); this - text }
  }

  /** Writes " (" and the clauses that [block] writes, one per line and indented, then ")". */
  fun elementList(block: () -> Unit) {
    val writer = checkNotNull(current) { "an element list is written outside of a statement" }
    val outer = clauses
    val items = mutableListOf<String>()
    clauses = items
    try {
      block()
    }
    finally {
      clauses = outer
    }
    if (items.isEmpty()) writer - " ()"
    else writer - items.joinToString(",\n", " (\n", "\n)") { it.prependIndent("  ") }
  }

  private fun collect(block: NewCodingAdapter.() -> Unit): String {
    val outerWriter = current
    val outerClauses = clauses
    val writer = NewCodingAdapter()
    current = writer
    clauses = null
    try {
      writer.block()
    }
    finally {
      current = outerWriter
      clauses = outerClauses
    }
    return writer.text.toString().trim()
  }

  /** The name as an identifier, double-quoted unless it is a plain lower-case one and no reserved word. */
  fun quote(name: String): String =
    if (name.matches(Regex("[a-z_][a-z0-9_$]*")) && name !in RESERVED_WORDS) name else "\"" + name.replace("\"", "\"\"") + "\""

  /** Names [element] [newName] in the statements that follow, as a rename statement left it. */
  fun renamed(element: BasicElement, newName: String) {
    newNames[element] = newName
  }

  /**
   * The element's name qualified by its parents up to its schema, e.g. public.sales.id for a column;
   * an index is qualified by its schema only, e.g. public.sales_idx, and a rule or trigger is named
   * on its table, e.g. sales_log on public.sales.
   */
  fun fqName(element: BasicElement): String {
    val name = quote(newNames[element] ?: (element as? BasicNamedElement)?.name ?: "")
    val parent = if (element.kind == ObjectKind.INDEX) element.parent?.parent else element.parent
    if (element.kind == ObjectKind.RULE || element.kind == ObjectKind.TRIGGER) return "$name on ${fqName(parent!!)}"
    return if (element !is BasicSchema && parent != null && isInSchema(parent)) "${fqName(parent)}.$name" else name
  }

  private fun isInSchema(element: BasicElement): Boolean =
    element is BasicSchema || element.parent?.let { isInSchema(it) } == true

  private companion object {
    /** The words that SQL reserves: a name spelled so is quoted. */
    val RESERVED_WORDS = setOf(
      "all", "analyse", "analyze", "and", "any", "array", "as", "asc", "asymmetric", "authorization", "binary", "both",
      "case", "cast", "check", "collate", "collation", "column", "concurrently", "constraint", "create", "cross",
      "current_catalog", "current_date", "current_role", "current_schema", "current_time", "current_timestamp",
      "current_user", "default", "deferrable", "desc", "distinct", "do", "else", "end", "except", "false", "fetch", "for",
      "foreign", "freeze", "from", "full", "grant", "group", "having", "ilike", "in", "initially", "inner", "intersect",
      "into", "is", "isnull", "join", "lateral", "leading", "left", "like", "limit", "localtime", "localtimestamp",
      "natural", "not", "notnull", "null", "offset", "on", "only", "or", "order", "outer", "overlaps", "placing",
      "primary", "references", "returning", "right", "select", "session_user", "similar", "some", "symmetric", "table",
      "tablesample", "then", "to", "trailing", "true", "union", "unique", "user", "using", "variadic", "verbose", "when",
      "where", "window", "with",
    )
  }

  /**
   * The writer of SQL text: unary `+` starts a part, `+` adds a part after a space, `-` adds a part
   * without one; a null part is left out.
   */
  class NewCodingAdapter {
    internal val text = StringBuilder()

    operator fun String.unaryPlus(): NewCodingAdapter = this@NewCodingAdapter + this

    operator fun plus(part: String?): NewCodingAdapter {
      if (part.isNullOrEmpty()) return this
      if (text.isNotEmpty() && !text.last().isWhitespace()) text.append(' ')
      text.append(part)
      return this
    }

    operator fun minus(part: String?): NewCodingAdapter {
      if (part != null) text.append(part)
      return this
    }

    /** Ends the current line unless it is empty. */
    fun newLine() {
      if (text.isNotEmpty() && text.last() != '\n') text.append('\n')
    }

    /** The text as an SQL string literal. */
    val String.sqlString: String get() = getSqlString(this)
  }
}
