package daltador.java.api;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The body of the ns form of uap-clj.java.api.os: refers clojure.core and loads what -lookup
 * calls, with the compiler's loader bound to this class's own.
 */
public final class os$loading extends AFunction {

    public Object invoke() {
        Var.pushThreadBindings(RT.mapUniqueKeys(
                clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
        try {
            RT.var("clojure.core", "refer").invoke(Symbol.intern(null, "clojure.core"));
            RT.var("clojure.core", "require").invoke(Symbol.intern(null, "clojure.walk"));
            return RT.var("clojure.core", "load").invoke("/daltador/os");
        } finally {
            Var.popThreadBindings();
        }
    }
}
