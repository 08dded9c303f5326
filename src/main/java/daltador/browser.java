/*
 * Forwards the Object methods and a command-line entry point to Clojure functions in the
 * uap-clj.browser namespace. Class initialization first loads the Clojure code from the
 * /daltador/browser resource. Each method then reads its Var at call time and calls the bound
 * function with this instance, or falls back to Object's own behavior when the Var is unbound.
 */
package daltador;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class browser 
{
    private static final Var mainVar = Var.internPrivate("uap-clj.browser", "-main");
    private static final Var equalsVar = Var.internPrivate("uap-clj.browser", "-equals");
    private static final Var toStringVar = Var.internPrivate("uap-clj.browser", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("uap-clj.browser", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("uap-clj.browser", "-clone");
    
    static 
    {
		try {
			// Runs once, before any method can read the Vars; a load failure is rethrown unchecked
			// and leaves the class unusable.
			Util.loadWithClass("/daltador/browser", browser.class);
		}
		catch(Exception e) {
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
    	// The function may return any Number, and intValue keeps only the low 32 bits, so a Long
    	// of 4294967297 gives a hash of 1.
    	return (f != null) ? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }
    
    public Object clone() {
        try {
            IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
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
            throw new UnsupportedOperationException("uap-clj.browser/-main not defined");
        }
    }
}
