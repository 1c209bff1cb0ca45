// Stand-in for Minecraft's items (class_1802), those the mod names.
package net.minecraft;

/**
 * Bare constants that print their own field name, unlike Minecraft's items.
 */
public enum class_1802 {
    field_8046, field_8107, field_8141, field_8145, field_8153, field_8155, field_8161, field_8179,
    field_8186, field_8187, field_8209, field_8229, field_8245, field_8251, field_8260, field_8276,
    field_8287, field_8389, field_8407, field_8429, field_8446, field_8477, field_8529, field_8536,
    field_8567, field_8600, field_8601, field_8620, field_8621, field_8695, field_8696, field_8713,
    field_8725, field_8726, field_8745, field_8748, field_8759, field_8794, field_8846, field_8861,
    field_8895, field_17518, field_19044, field_19059, field_20389, field_20395
}
