package com.sybetor.electrombile.service;

/**
 * The vehicle service's poll: asks for the vehicle now and again after the poll interval.
 */
class PollTask implements Runnable {

    private final GetElectrombileInfoService service;

    PollTask(GetElectrombileInfoService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startRequestThread();
        service.handler.postDelayed(this, service.timeoutMs);
    }
}
