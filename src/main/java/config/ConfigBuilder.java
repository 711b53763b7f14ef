package config;

/**
 * Makes the empty configuration a builder starts from.
 */
public interface ConfigBuilder {
    Object createEmptyResult();
}
