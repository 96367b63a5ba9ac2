package extensions.keyboard;

/**
 * Слушатель изменений видимости клавиатуры
 */
public interface KeyboardVisibilityListener {

    /**
     * Вызывается после открытия клавиатуры
     */
    default void onKeyboardShow() {}

    /**
     * Вызывается после закрытия клавиатуры
     */
    default void onKeyboardHide() {}
}
