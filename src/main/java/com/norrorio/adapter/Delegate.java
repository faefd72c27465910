/*
 * Callback contract taking one argument and returning nothing, as used by MappableSet.map.
 */
package com.norrorio.adapter;

public interface Delegate<Params> {
    void execute(Params value);
}
