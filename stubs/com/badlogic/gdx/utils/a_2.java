package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/** Stand-in for the engine's ordered array (shrunk name): b = size. */
public class a_2<T> implements Iterable<T> {
    private static final Random random = new Random();
    private final List<T> items = new ArrayList<>();
    public int b;

    /** get */
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items.get(index);
    }

    /** add */
    public void a(T value) {
        items.add(value);
        b = items.size();
    }

    /** addAll */
    public void a(a_2<? extends T> array) {
        items.addAll(array.items);
        b = items.size();
    }

    /** pop: removes and returns the last item */
    public T a() {
        T value = items.remove(items.size() - 1);
        b = items.size();
        return value;
    }

    /** removeIndex */
    public T b(int index) {
        T value = items.remove(index);
        b = items.size();
        return value;
    }

    /** removeValue by identity */
    public boolean c(T value) {
        for (int n = 0; n < items.size(); n++) {
            if (items.get(n) == value) {
                b(n);
                return true;
            }
        }
        return false;
    }

    /** clear */
    public void d() {
        items.clear();
        b = 0;
    }

    /** random item, or null when empty */
    public T e() {
        return b == 0 ? null : items.get(random.nextInt(b));
    }

    @Override
    public Iterator<T> iterator() {
        // Walks a copy, so the array may change during a loop; libGDX's iterator walks the live
        // items.
        return new ArrayList<>(items).iterator();
    }
}
