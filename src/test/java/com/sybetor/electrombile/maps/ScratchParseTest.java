package com.sybetor.electrombile.maps;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.VehicleFenceEntity;

import org.junit.Test;

public class ScratchParseTest {
    @Test
    public void parse() {
        String s = "{\"statusCode\":1,\"success\":true,\"message\":\"ok\",\"data\":{\"list\":[{\"fenceId\":\"f\",\"type\":1,\"options\":{\"radius\":200,\"lat\":1,\"lng\":2}}],\"pageNo\":1,\"totalPages\":1,\"pageSize\":0,\"total\":0}}";
        try {
            HttpResultModel<ListDataEntity<VehicleFenceEntity>> r = JSON.parseObject(s, new TypeReference<HttpResultModel<ListDataEntity<VehicleFenceEntity>>>() {}.getType());
            System.out.println("PARSED " + r.data.list.get(0).circleFenceEntity);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
}
