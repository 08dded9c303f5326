/*
 * Links this class to Clojure functions in the uap-clj.core namespace, whose code is loaded from
 * the /daltador/core resource during class initialization. Each public method checks whether its
 * Var is bound, then calls the function with this instance or falls back to Object's
 * implementation. For main, which has no fallback, an unbound Var throws.
 */
package daltador;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core 
{
    /**
     * internPrivate creates the namespace and an unbound Var when nothing defines the function,
     * which is the case isBound checks below.
     */
    private static final Var mainVar = Var.internPrivate("uap-clj.core", "-main");
    private static final Var equalsVar = Var.internPrivate("uap-clj.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("uap-clj.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("uap-clj.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("uap-clj.core", "-clone");
    
    static 
    {
		try {
			Util.loadWithClass("/daltador/core", core.class);
		}
		catch(Exception e) {
			// A static initializer cannot throw checked exceptions, so sneakyThrow rethrows them
			// without declaring them.
			throw Util.sneakyThrow(e);
		}
    }
    
    public boolean equals(Object other) { 
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
    	return (f != null) ? ((Boolean) f.invoke(this, other)).booleanValue() : super.equals(other);
    }
    
    public String toString() { 
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
    	return (f != null) ? (String) f.invoke(this) : super.toString();
    }
    
    public int hashCode() { 
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
    	return (f != null) ? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }
    
    public Object clone() {
        try {
            IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
            // The function's result is returned as-is, with no cast, so it may be any object.
            return (f != null) ? f.invoke(this) : super.clone();
        } 
        catch(Throwable e) {
            throw Util.sneakyThrow(e);
        }
    }
    
    public static void main(String[] args) {
        IFn mainFn = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if (mainFn != null) {
            mainFn.applyTo(RT.seq(args));
        } 
        else {
            throw new UnsupportedOperationException("uap-clj.core/-main not defined");
        }
    }
}
