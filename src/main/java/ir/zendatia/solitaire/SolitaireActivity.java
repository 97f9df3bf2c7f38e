package ir.zendatia.solitaire;

/**
 * Named only as the type of the module fields (solitaire, clturn, ceffect, http, fireworks,
 * trick01); nothing calls it.
 */
public class SolitaireActivity {
}
