package daltador.java.api;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.HashMap;
import java.util.Map;

/**
 * -lookup of uap-clj.java.api.device: the map that uap-clj.device/device gives for a user agent,
 * as a HashMap with string keys.
 */
public final class device$_lookup extends AFunction {

    private static final Var lookupVar = RT.var("uap-clj.device", "device");
    private static final Var stringifyKeysVar = RT.var("clojure.walk", "stringify-keys");

    public Object invoke(Object useragent) {
        return new HashMap((Map) stringifyKeysVar.invoke(lookupVar.invoke(useragent)));
    }
}
