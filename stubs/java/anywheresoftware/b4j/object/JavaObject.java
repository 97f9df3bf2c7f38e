/*
 * Stand-in for B4A's JavaObject library (not served by any registry), written for this project from
 * its callers: calls methods and reads fields of an object or class by reflection.
 */
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the class itself, for its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    /** Wraps the context of the BA: the activity for an activity and the classes it makes. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        return this;
    }

    public Object GetField(String field) throws Exception {
        return getObject().getClass().getField(field).get(getObject());
    }

    /** Calls the public method of that name whose parameters take the arguments. */
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), a)) {
                try {
                    return m.invoke(o instanceof Class ? null : o, a);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : BA.unchecked(e.getCause());
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + method);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
                return false;
        }
        return true;
    }
}
