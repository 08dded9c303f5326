package daltador.java.api;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Ref;

/**
 * Run in a transaction by browser__init: adds the namespace's symbol to clojure.core/*loaded-libs*,
 * as every ns form does.
 */
public final class browser$add_loaded_lib extends AFunction {

    public Object invoke() {
        return ((Ref) RT.var("clojure.core", "*loaded-libs*").deref())
                .commute(RT.var("clojure.core", "conj"), RT.list(browser__init.nsSymbol));
    }
}
