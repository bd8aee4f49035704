package com.sybetor.electrombile.service;

/**
 * Fetches the vehicle for the service, then lets it check and broadcast the report (message 1).
 */
class RequestTask implements Runnable {

    private final GetElectrombileInfoService service;

    RequestTask(GetElectrombileInfoService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.fetchMotorInfo();
        service.handler.sendEmptyMessage(1);
    }
}
