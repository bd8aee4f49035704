package com.sybetor.electrombile.model.location;

import com.sybetor.electrombile.bean.ContrailDetailInfo;

import java.util.concurrent.Callable;

/**
 * Supplies the empty ContrailDetailInfo that TrackCollector fills; each call gives a new one, so
 * every collected track starts from scratch.
 */
final class TrackInfoSupplier implements Callable {

    private static final TrackInfoSupplier instance;

    static {
        instance = new TrackInfoSupplier();
    }

    private TrackInfoSupplier() {
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override
    public Object call() throws Exception {
        return new ContrailDetailInfo();
    }
}
