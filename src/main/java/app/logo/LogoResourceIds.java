package app.logo;

/**
 * Read by LauncherActivity for its logo; not final, so reassignments take effect.
 */
public abstract class LogoResourceIds {
    public static int logoImageId = 2131558400;
}
