/*
 * Selects the particle look and motion that a PrecipitationView sets up and draws.
 */
package weather.effects;

public enum ParticleType {
    RAIN,
    SNOW,
    RAIN_SNOW,
    HAZE
}
