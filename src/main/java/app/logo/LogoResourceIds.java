/*
 * Holds the drawable id that the launcher screen shows as its logo.
 */
package app.logo;

import fun.zenberia.app.R;

public abstract class LogoResourceIds {
    public static int logoImageId = R.drawable.logo;
}
