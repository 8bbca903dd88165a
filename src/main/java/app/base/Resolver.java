/*
 * Base for lookups from a CreationExtras key to an object, with a public insertion-ordered cache
 * map.
 */
package app.base;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;

public abstract class Resolver {

    public final LinkedHashMap cache = new LinkedHashMap();

    public abstract Object resolve(CreationExtras.Key type);
}
