/*
 * Initializes the uap-clj.java.api.device namespace during class initialization. __init0 creates
 * the Vars, symbols and metadata. The static block wraps load in pushed namespace and loader
 * bindings, and load switches namespace, evaluates the ns body, runs device$add_loaded_lib and
 * binds the -lookup function.
 */
package daltador.java.api;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class device__init {

    public static Var inNsVar;
    public static AFn nsSymbol;
    public static AFn clojureCoreSymbol;

    /**
     * This is the same uap-clj.java.api.device/-lookup Var that Device reads, so setting its root
     * is what makes Device.lookup work.
     */
    public static Var lookupVar;
    public static IPersistentMap lookupMeta;

    public static void load(){
        ((IFn) inNsVar.getRawRoot())
                .invoke(nsSymbol);

        // Evaluates the body of the ns declaration.
        new device$loading()
                .invoke();

        // Only a namespace of clojure.core skips this step. A checked exception from the
        // transaction is rethrown via sneakyThrow without wrapping.
        if (!nsSymbol.equals(clojureCoreSymbol)) {
            try {
                LockingTransaction.runInTransaction
                        (new device$add_loaded_lib());
            } catch (Exception x) {
                throw Util.sneakyThrow(x);
            }
        }

        lookupVar.setMeta(lookupMeta);
        lookupVar.bindRoot(new device$_lookup());
    }

    public static void __init0(){
        inNsVar = RT.var("clojure.core", "in-ns");

        nsSymbol = Symbol.intern(null, "uap-clj.java.api.device");
        clojureCoreSymbol = Symbol.intern(null, "clojure.core");

        lookupVar = RT.var(
                "uap-clj.java.api.device",
                "-lookup");

        // The arglists value is a list holding one vector, [useragent], and is stored as the Var's
        // metadata next to its source position.
        lookupMeta = RT.map(
                RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(
                        Tuple.create(Symbol.intern(null, "useragent"))
                )),
                RT.keyword(null, "line"), 9,
                RT.keyword(null, "column"), 1,
                RT.keyword(null, "file"), "daltador/java/api/device.clj"
        );

    }

    static {
        __init0();

        clojure.lang.Compiler.pushNSandLoader
                (device__init.class.getClassLoader());

        // Popping in finally undoes pushNSandLoader whether load succeeds or throws.
        try
        {  load(); }
        finally
        { Var.popThreadBindings(); }
    }
}
