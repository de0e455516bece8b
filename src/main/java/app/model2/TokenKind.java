/*
 * Two token kinds, Dot and Number; the explicit constructor takes no arguments and does nothing.
 */
package app.model2;

public enum TokenKind {
    Dot,
    Number;

    TokenKind() {
    }
}
