/*
 * Delegates the Object methods and main to functions in the uap-clj.device namespace, after
 * loading the Clojure code from the /daltador/device resource when the class initializes. Each
 * call reads its Var afresh. A bound Var sends the call, with this instance, to the Clojure
 * function. An unbound one runs Object's implementation, or for main throws an
 * UnsupportedOperationException.
 */
package daltador;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class device 
{
    /**
     * These Vars are interned when the class loads, before the static block below runs, and start
     * unbound until the loaded code defines them.
     */
    private static final Var mainVar = Var.internPrivate("uap-clj.device", "-main");
    private static final Var equalsVar = Var.internPrivate("uap-clj.device", "-equals");
    private static final Var toStringVar = Var.internPrivate("uap-clj.device", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("uap-clj.device", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("uap-clj.device", "-clone");
    
    static 
    {
		try {
			Util.loadWithClass("/daltador/device", device.class);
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
            // Reached when the loaded code defines no -main, so the class cannot run as a program.
            throw new UnsupportedOperationException("uap-clj.device/-main not defined");
        }
    }
}
