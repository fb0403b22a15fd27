package beauty.effect;

/**
 * Base of the listeners an EffectPanel reports its changes to; BeautyEffectListener says which
 * changes there are.
 */
public interface EffectListener {
}
