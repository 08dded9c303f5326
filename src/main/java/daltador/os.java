/*
 * Binds this class to functions in the uap-clj.os namespace, loading their code from the
 * /daltador/os resource once during class initialization. Every method looks up its Var at call
 * time. It then passes this instance to the bound function or uses Object's behavior. Only main
 * has no fallback and throws when its Var is unbound.
 */
package daltador;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class os 
{
    /**
     * Read on each main call, so a -main defined after class load is still found.
     */
    private static final Var mainVar = Var.internPrivate("uap-clj.os", "-main");
    private static final Var equalsVar = Var.internPrivate("uap-clj.os", "-equals");
    private static final Var toStringVar = Var.internPrivate("uap-clj.os", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("uap-clj.os", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("uap-clj.os", "-clone");
    
    static 
    {
		try {
			Util.loadWithClass("/daltador/os", os.class);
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
    	// The bound -toString function must return a String or nil; any other type fails this
    	// cast.
    	return (f != null) ? (String) f.invoke(this) : super.toString();
    }
    
    public int hashCode() { 
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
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
            // Each command-line string becomes one argument to -main; an empty array yields a call
            // with no arguments.
            mainFn.applyTo(RT.seq(args));
        } 
        else {
            throw new UnsupportedOperationException("uap-clj.os/-main not defined");
        }
    }
}
