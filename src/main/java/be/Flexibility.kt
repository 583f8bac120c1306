/*
 * Three-valued marker stored in TypeUsageAttributes.flexibility, which defaults to INFLEXIBLE.
 */
package be

enum class Flexibility {
    INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND
}
