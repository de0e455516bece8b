/*
 * Holds a public, mutable pair of strings. The one-argument constructor leaves value null.
 */
package app.model;

public class KeyValue {

    public KeyValue(String key) {
        this.key = key;
    }
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public String key, value;
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
