package app.ads;

/** Formats a text template with the given arguments. */
public interface Formatter {
        /**
         * Callers pass the template as the key; GameServices returns an empty string when no
         * formatter is set.
         */
        public String format(String key, Object... args);
}
