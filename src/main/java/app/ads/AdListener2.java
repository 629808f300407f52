/*
 * Empty interface; GameServices only keeps an instance in its adListener field.
 */
package app.ads;

public interface AdListener2 {
}
