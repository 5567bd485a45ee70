/*
 * Declares a unit of work with an integer id and a completion callback.
 */
package com.torrato.foundation.worknode;

public interface Node {
    int getId();

    void onCompleted();
}
