/*
 * Exposes one mutable list of Item through a public static field, null until assigned.
 */
package app.model2;

import java.util.List;

public class ItemRegistry {
    public static List<Item> items;

}
