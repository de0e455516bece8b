package app.popup2;

/**
 * Type of a MainActivity field that the first commit's app/mvvm/main helpers read; no screen shows it.
 */
public class MainBottomBar {
}
