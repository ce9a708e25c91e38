/*
 * Service that adds nothing to ForegroundService beyond calling its onCreate.
 */
package fun.zenberia.app;

import service.ForegroundService;

public class DelegationService extends ForegroundService {
    @Override
    public void onCreate () {
        super.onCreate();
    }
}
