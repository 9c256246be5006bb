package com.ad;

/**
 * Holds an object made after the listener that reads it.
 */
public class ObjectContainer<T> {
    public T value;
}
