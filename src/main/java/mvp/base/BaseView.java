package mvp.base;

/**
 * Marker of the screens a presenter talks to. Each view interface declares its own callbacks.
 */
public interface BaseView {
}
