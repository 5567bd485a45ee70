/*
 * Declares a single operation that performs work on a given Node.
 */
package com.torrato.foundation.worknode;

public interface Worker {
    void doWork(Node node);
}
