// Part of the stand-in server (StandInServer): the calls of the legacy screens.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class LegacyRoutes {

    private LegacyRoutes() {
    }

    static void register(StandInServer server) {
        // The after-sales repair stations of a city (data "stations", each with its "city").
        server.route("repair/getStationList", true, call -> {
            String city = call.get("city");
            if (city == null || city.isEmpty()) return StandInServer.fail("城市不能为空");
            JSONArray list = new JSONArray();
            JSONArray stations = server.data.getJSONArray("stations");
            if (stations != null) {
                for (Object o : stations) {
                    JSONObject station = (JSONObject) o;
                    if (city.equals(station.getString("city"))) list.add(station);
                }
            }
            return StandInServer.ok(StandInServer.page(list));
        });
        // The weather of a city (data "weather": city -> {description, pm25}); no login needed.
        server.route("weather/getWeather", false, call -> {
            String city = call.get("city");
            JSONObject weather = server.data.getJSONObject("weather");
            JSONObject today = weather == null || city == null ? null : weather.getJSONObject(city);
            return today == null ? StandInServer.fail("暂无该城市的天气") : StandInServer.ok(today);
        });
    }
}
