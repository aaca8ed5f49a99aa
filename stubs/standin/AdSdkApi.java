package standin;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AdPopcorn reward SDK's servers (the native in-feed's and the web offerwall's
 * campaign API): it serves no ad, so the feed lists no campaign and nothing to earn, and a check,
 * join or completion finds no campaign for its auth and credits no reward. The requests it got
 * (path and body) stay in requests, in order.
 */
public final class AdSdkApi implements AppApiServer.Area {
    public final List<String[]> requests = new ArrayList<>();

    @Override
    public Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange) {
        Map<String, Object> reply = new LinkedHashMap<>();
        switch (path) {
            case "/ap/v1/sdk/media/NativeRewardInfeed":
                reply.put("Result", true);
                reply.put("ResultCode", 0);
                reply.put("ResultMsg", "");
                reply.put("TotalRewardQuantity", 0);
                reply.put("Campaigns", new ArrayList<>());
                break;
            case "/ap/v1/sdk/media/checkcampaign":
            case "/ap/v1/sdk/media/joincampaign":
            case "/ap/v2/sdk/media/join":
            case "/ap/v2/common/conversion/complete":
                reply.put("Result", false);
                reply.put("ResultCode", 1000);
                reply.put("ResultMsg", "No such campaign.");
                reply.put("Status", 0);
                break;
            default:
                return null;
        }
        requests.add(new String[]{path, body});
        return reply;
    }
}
