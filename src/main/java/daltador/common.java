/*
 * Routes equals, toString, hashCode, clone and main to functions in the uap-clj.common namespace,
 * loaded from the /daltador/common resource when the class initializes. The Vars are looked up on
 * every call, so redefining a function takes effect without reloading the class. An unbound Var
 * makes the Object method run instead, except for main, which throws.
 */
package daltador;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class common 
{
    private static final Var mainVar = Var.internPrivate("uap-clj.common", "-main");
    private static final Var equalsVar = Var.internPrivate("uap-clj.common", "-equals");
    private static final Var toStringVar = Var.internPrivate("uap-clj.common", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("uap-clj.common", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("uap-clj.common", "-clone");
    
    static 
    {
		try {
			Util.loadWithClass("/daltador/common", common.class);
		}
		catch(Exception e) {
			throw Util.sneakyThrow(e);
		}
    }
    
    public boolean equals(Object other) { 
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
    	// The bound -equals function must return a Boolean: nil fails with a NullPointerException
    	// on unboxing, and any other type fails the cast.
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
            return (f != null) ? f.invoke(this) : super.clone();
        } 
        catch(Throwable e) {
            throw Util.sneakyThrow(e);
        }
    }
    
    public static void main(String[] args) {
        IFn mainFn = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if (mainFn != null) {
            // RT.seq turns the array into a sequence, and applyTo passes each string as a separate
            // argument to -main.
            mainFn.applyTo(RT.seq(args));
        } 
        else {
            throw new UnsupportedOperationException("uap-clj.common/-main not defined");
        }
    }
}
