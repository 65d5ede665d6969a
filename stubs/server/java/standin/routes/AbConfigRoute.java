// Stand-in server: the AB config, for each id asked the entries of data/abconfig.json (read at each request).
package standin.routes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Call;
import standin.Route;

/** Ids come as the query "ids=446,779" or a JSON body {"ids":[446,779]}. */
public final class AbConfigRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"config.example/ad/management/get_configures_list/v3",
                "config.example/ad/management/get_configures_list_test/v3"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Call call) throws IOException {
        List<String> ids = new ArrayList<>();
        if (call.query("ids") != null) {
            for (String id : call.query("ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        } else if (call.body().length > 0) {
            Object body = call.bodyJson();
            Object list = body instanceof Map ? ((Map<String, Object>) body).get("ids") : null;
            if (list instanceof List) for (Object id : (List<Object>) list) ids.add(String.valueOf(id));
        }
        if (ids.isEmpty()) {
            call.json(Call.failure("no config ids"));
            return;
        }
        Map<String, Object> config = (Map<String, Object>) call.dataJson("abconfig.json");
        Map<String, Object> data = new LinkedHashMap<>();
        List<String> unknown = new ArrayList<>();
        for (String id : ids) {
            if (config != null && config.containsKey(id)) data.put(id, config.get(id));
            else unknown.add(id);
        }
        call.json(unknown.isEmpty() ? Call.success(data) : Call.failure("unknown config id " + String.join(",", unknown)));
    }
}
