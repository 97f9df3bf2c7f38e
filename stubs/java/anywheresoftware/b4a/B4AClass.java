/* Stand-in for B4A's runtime (not served by any registry): the base of the project's classes. */
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        /** The instance's BA, made by its innerInitialize. */
        protected BA ba;
    }
}
