/*
 * Holds a label and value pair of strings, set through the static create factory.
 */
package com.nornevio.model;

public class Info {
    public String label;
    public String value;

    public static Info create(String label, String value) {
        Info info = new Info();
        info.label = label;
        info.value = value;

        return info;
    }
}
