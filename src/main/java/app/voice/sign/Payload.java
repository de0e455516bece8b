/*
 * Holds one text string, set at construction and publicly writable.
 */
package app.voice.sign;

public class Payload {

    public Payload(String text) {
        this.text = text;
    }

    public String text;

}
