package daltador.java.api;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.HashMap;
import java.util.Map;

/**
 * -lookup of uap-clj.java.api.os: the map that uap-clj.os/os gives for a user agent,
 * as a HashMap with string keys.
 */
public final class os$_lookup extends AFunction {

    private static final Var lookupVar = RT.var("uap-clj.os", "os");
    private static final Var stringifyKeysVar = RT.var("clojure.walk", "stringify-keys");

    public Object invoke(Object useragent) {
        return new HashMap((Map) stringifyKeysVar.invoke(lookupVar.invoke(useragent)));
    }
}
