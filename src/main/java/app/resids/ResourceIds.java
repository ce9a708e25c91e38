/*
 * Keeps five hard-coded integer resource ids in public static fields that any code can reassign.
 */
package app.resids;

public abstract class ResourceIds {
    public static int firstResourceId = 2131689524;
    public static int secondResourceId = 2131689525;
    public static int thirdResourceId = 2131689526;
    public static int fourthResourceId = 2131689527;
    public static int fifthResourceId = 2131689528;
}
