/*
 * Repository typed as a GenericContract over string maps, holding the InsuranceApi that its
 * constructor sets and that injection can also set.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.model.contract.GenericContract;

import java.util.HashMap;

import javax.inject.Inject;

public class SettingsModelImpl extends BaseRepository implements GenericContract<HashMap<String, String>> {
    @Inject
    InsuranceApi api;

    public SettingsModelImpl(InsuranceApi api) {
        this.api = api;
    }
}
