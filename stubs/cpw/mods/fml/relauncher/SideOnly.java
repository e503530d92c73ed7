// Plain stand-in for FML's SideOnly: marks code that exists on one side only.
package cpw.mods.fml.relauncher;

/**
 * With no Retention annotation this is not visible to runtime reflection, unlike FML's SideOnly,
 * which keeps it at runtime.
 */
public @interface SideOnly {
    Side value();
}
