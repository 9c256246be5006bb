/*
 * Mutable key/value pair of strings with public fields and no validation.
 */
package cn.velraria.check;

public class Property {
    public String key;
    public String value;

    public Property(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
