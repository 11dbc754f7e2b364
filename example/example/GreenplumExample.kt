// The start: plays the host IDE's part in one short run and prints what came back.
package example

import com.intellij.psi.stubs.StubRegistry
import com.intellij.sql.dialects.greenplum.psi.stubs.GPlumStubRegistryExtension

/**
 * Each job builds its own model, so this order only sets the order of the printed sections.
 */
fun main() {
  buildModel()
  buildObjects()
  writeScripts()
  registerStubs()
}

fun registerStubs() {
  println("== stub registration")
  // A fresh registry, so the loop lists only the types the Greenplum extension registers.
  val registry = StubRegistry()
  GPlumStubRegistryExtension().register(registry)
  for (type in registry.registeredTypes) {
    println("$type: ${registry.getStubFactory(type)}, ${registry.getStubSerializer(type)}")
  }
}
