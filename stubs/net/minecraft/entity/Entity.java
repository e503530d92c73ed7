// Plain stand-in for Minecraft's Entity: its position and motion.
package net.minecraft.entity;

public class Entity {

    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
}
