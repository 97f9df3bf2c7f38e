package ir.zendatia.solitaire;

/**
 * Named only as the type of the module fields; nothing calls it, and no starter service runs here.
 */
public class starter {
}
