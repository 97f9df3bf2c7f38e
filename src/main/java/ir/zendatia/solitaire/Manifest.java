/*
 * Declares one string constant naming this package's permission for dynamically registered,
 * non-exported receivers.
 */
package ir.zendatia.solitaire;

public final class Manifest {

    public static final class permission {

        @SuppressWarnings("SpellCheckingInspection")
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "ir.zendatia.solitaire.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
