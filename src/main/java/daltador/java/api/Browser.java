/*
 * Exposes Clojure functions held in Vars of the uap-clj.java.api.browser namespace as a Java
 * class. The static initializer loads the Clojure code first. Each method then reads its Var and
 * invokes the bound function. When nothing is bound, the instance methods fall back to Object's
 * behaviour, while lookup and main throw.
 */
package daltador.java.api;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.HashMap;

public class Browser {

	private static final Var mainVar =
			Var.internPrivate("uap-clj.java.api.browser", "-main");
	private static final Var equalsVar =
			Var.internPrivate("uap-clj.java.api.browser", "-equals");
	private static final Var toStringVar =
			Var.internPrivate("uap-clj.java.api.browser", "-toString");
	private static final Var hashCodeVar =
			Var.internPrivate("uap-clj.java.api.browser", "-hashCode");
	private static final Var cloneVar =
			Var.internPrivate("uap-clj.java.api.browser", "-clone");
	private static final Var lookupVar =
			Var.internPrivate("uap-clj.java.api.browser", "-lookup");

	static {
		try {
			// This runs during class initialization, so a load failure reaches the first user of
			// Browser as an ExceptionInInitializerError.
			Util.loadWithClass("/daltador/java/api/browser", Browser.class);
		} catch (Exception x) {
			throw rethrow(x);
		}
	}

    public boolean equals(Object other) {
        Object f = equalsVar.isBound() ? equalsVar.get() : null;
        if(f != null)
                return (Boolean) ((IFn) f).invoke(this, other);
        else
                return super.equals(other);
    }

    public String toString() {
        Object f = toStringVar.isBound() ? toStringVar.get() : null;
        if(f != null)
                return (String) ((IFn) f).invoke(this);
        else
                return super.toString();
    }

    public int hashCode() {
        Object f = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        // The function's number is cut down to an int, so a Long of 4294967297 becomes 1.
        if(f != null)
                return ((Number) ((IFn) f).invoke(this)).intValue();
        else
                return super.hashCode();
    }

    public Object clone() {
        try {
            // Browser does not implement Cloneable, so without a bound function super.clone()
            // throws CloneNotSupportedException, which the catch passes on undeclared.
            Object f = cloneVar.isBound() ? cloneVar.get() : null;
            if (f != null)
                    return ((IFn) f).invoke(this);
            else
                    return super.clone();
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

	public static HashMap lookup(String useragent){
		Object f = lookupVar.isBound() ? lookupVar.get() : null;

		if (f != null)
			return (HashMap) ((IFn) f).invoke(useragent);
		else
			throw new UnsupportedOperationException(
					"lookup (uap-clj.java.api.browser/-lookup not defined?)");
	}

	public static void main(String[] args){
		Object f = mainVar.isBound() ? mainVar.get() : null;

		// RT.seq turns an empty args array into null, so the function is then applied to no
		// arguments.
		if (f != null)
			((IFn) f).applyTo(RT.seq(args));
		else
			throw new UnsupportedOperationException(
					"uap-clj.java.api.browser/-main not defined");
	}

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow
                (Throwable x) throws T {
                // The cast to T is erased, so the original throwable leaves unchanged. The return
                // type lets callers write throw rethrow(x).
                throw (T) x;
        }

}
